/*
 * Abstract data-binding base that exposes a barcode scanner view and an overlay view as final
 * public fields. Subclasses pass the overlay before the scanner, the reverse of the field order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScannerBinding extends ViewDataBinding
{

    public final DecoratedBarcodeView barcodeView;
    public final View overlayView;

    protected BarcodeScannerBinding(Object obj, View view, int i, View overlay, DecoratedBarcodeView scanner)
    {
        super(obj, view, i);
        overlayView = overlay;
        barcodeView = scanner;
    }
}
