/*
 * Records the asset model chosen in the row's spinner on the quote as a model id.
 * modelHelper.selectedModelId turns the selected text, the id list built at bind time and the
 * position into that id. No price is recomputed here.
 */
package amc.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.assist3.AssistStatus;

import com.symera.telranex.feature.amc.model.AmcQuoteModel;

import java.util.LinkedList;

public final class ModelSelectedListener  implements AdapterView.OnItemSelectedListener  {


    ModelSelectedListener( AmcQuoteModel quoteModel , AmcQuoteServiceAdapter.ServiceViewHolder holder ,   LinkedList<Integer> modelIds ){
        this.quoteModel = quoteModel;
        this.holder   = holder;
        this.modelIds  = modelIds;
    }

    final AmcQuoteModel quoteModel;
    final AmcQuoteServiceAdapter.ServiceViewHolder holder;
    final LinkedList<Integer>  modelIds;




    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The text is read from the holder's spinner rather than from the adapterView argument.
        String  model =  holder.getBinding().spinnerAssetModel.getSelectedItem().toString();
        String  modelId  = AssistStatus.modelHelper.selectedModelId(model , modelIds ,   i);
        this.quoteModel.setModel_id(modelId);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
