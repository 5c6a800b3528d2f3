/*
 * Checks, by reflection, that each layout the generated DataBinderMapperImpl knows inflates
 * through DataBindingUtil into a binding with no null View or nested-binding field. Layout ids
 * come from R.layout's public fields. They are kept only when the mapper's private static
 * layoutIdToCode table holds a nonzero code for them. Problems are gathered into a list instead of
 * failing at once, so a single run reports every broken layout together.
 */
package com.symera.telranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /** Every layout of the mapper inflates through DataBindingUtil into a binding whose view fields are all found. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryViewFound() throws Exception {
        // Reads the mapper's private table of layout id to code; get(null) works because the field
        // is static.
        Field table = DataBinderMapperImpl.class.getDeclaredField("layoutIdToCode");
        table.setAccessible(true);
        SparseIntArray layoutIdToCode = (SparseIntArray) table.get(null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is applied before the inflater is taken, so layouts that resolve theme
        // attributes find them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // SparseIntArray.get returns 0 for a missing key, so a layout whose code is 0 is
            // treated as unmapped and skipped.
            if (layoutIdToCode.get(id) == 0) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                if (binding == null) {
                    faults.add(layout.getName() + ": no binding");
                    continue;
                }
                // The root view must lead back to this very binding, proving the binding was
                // attached to the view it inflated.
                assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
                // Walks from the binding's concrete class up to, but not including,
                // ViewDataBinding, so fields declared in each generated class in between are
                // checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Static fields and fields that are neither Views nor bindings are
                        // ignored; any remaining field left null is recorded with its class and
                        // field name.
                        if (Modifier.isStatic(field.getModifiers())
                                || !(View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                            continue;
                        }
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            faults.add(layout.getName() + ": " + c.getSimpleName() + "." + field.getName());
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Unwraps to the innermost cause so the fault line names the root exception rather
                // than its wrappers.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                faults.add(layout.getName() + ": " + cause);
            }
        }
        // Joins all faults into the failure message, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
