package app.assist3;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import java.util.List;

/**
 * The tabs list is held by reference. Its size and order define the pages, and each position's
 * fragment is the one stored in its TabsBean.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    // Fragments currently instantiated, keyed by position
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private Context context;
    private List<TabsBean> tabs;
    private boolean usePrimaryStyle;

    public TabsPagerAdapter(FragmentManager fragmentManager, List<TabsBean> tabs, Context context,boolean usePrimaryStyle) {
        super(fragmentManager);
        this.tabs = tabs;
        this.context= context;
        this.usePrimaryStyle=usePrimaryStyle;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The position is removed from fragments before delegating to super.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores what super returned under this position, replacing any earlier entry.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    public View createTabView(int position) {
        // Inflated without a parent, so the caller must attach the view. usePrimaryStyle chooses
        // between the two text colour selectors.
        final View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextViewFont tv = (TextViewFont) v.findViewById(R.id.title);
        final TabsBean tabs=this.tabs.get(position);
        if(usePrimaryStyle)
            tv.setTextColor(context.getResources().getColorStateList(R.color.new_tab_primary_selector));
        else
            tv.setTextColor(context.getResources().getColorStateList(R.color.new_tab_selector));
        tv.setText(tabs.getTitle());
        return v;
    }
}
