/*
 * Builds one TextView cell per MonthModel for an AdapterView and styles it by the model's status.
 * A fresh view is inflated on every getView call, and the recycled view argument is never reused.
 */
package app.calendar

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.symera.telranex.feature.utils.calendar.model.MonthModel
import com.symera.maplesupport.R

class MonthAdapter(
    private val context: Context,
    private var months: ArrayList<MonthModel>
) : BaseAdapter() {
    override fun getCount(): Int {
        return months.size
    }

    /**
     * getItem returns the position itself, not the MonthModel.
     */
    override fun getItem(i: Int): Any {
        return i
    }

    override fun getItemId(l: Int): Long {
        return l.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        val v: View = LayoutInflater.from(context).inflate(R.layout.month_adapter, viewGroup, false)
        val textView = v.findViewById<View>(R.id.textView) as TextView
        // A status of "1", ignoring case, gets larger black text from selectedValue with an
        // apostrophe after each space, so "ab cd" becomes "ab 'cd". Any other status gets smaller
        // half-transparent black text from unSelectedValue.
        if (months.get(position).status.equals("1", true)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.size_14))
            textView.setTextColor(Color.parseColor("#000000"))
            textView.text = months.get(position).selectedValue.replace(" ", " '")
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.size_10))
            textView.setTextColor(Color.parseColor("#80000000"))
            textView.text = months.get(position).unSelectedValue
        }
        return v
    }
}
