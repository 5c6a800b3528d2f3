/*
 * Supplies six fragment pages for a pager, creating a new fragment for each position it is asked
 * for. Only the third page receives the master data string given to the constructor.
 */
package app.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.visitor.approval.AppointmentSuccessFragment;
import app.visitor.approval.ProofDetailsFragment;
import app.visitor.approval.TermsConditionFragment;
import app.visitor.approval.ToolsFragment;
import app.visitor.approval.VisitorDetailsFragment;
import app.visitor.approval.WhomToMeetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MasterDataPagerAdapter extends FragmentPagerAdapter {
  private final String masterData;

  public MasterDataPagerAdapter(FragmentManager fragmentManager, String masterData) {
    // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so pages next to the
    // visible one are at most started.
    super(fragmentManager, 1);
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(masterData, "masterData");
    this.masterData = masterData;
  }

  @Override public Fragment getItem(int position) {
    Fragment fragment;
    switch (position) {
      case 0:
        fragment =
            (new VisitorDetailsFragment()).newInstance();
        break;
      case 1:
        fragment =
            (new ProofDetailsFragment()).newInstance();
        break;
      case 2:
        fragment = (new WhomToMeetFragment()).newInstance(this.masterData);
        break;
      case 3:
        fragment = (new ToolsFragment()).newInstance();
        break;
      case 4:
        fragment = (new TermsConditionFragment()).newInstance();
        break;
      // Position 5, the last of the six counted pages, lands here, and so would any larger
      // position.
      default:
        fragment = (new AppointmentSuccessFragment()).newInstance();
        break;
    }

    return fragment;
  }

  @Override public int getCount() {
    // Must stay in step with the switch above: positions 0 to 4 have their own fragment, and 5
    // uses the default.
    return 6;
  }

}
