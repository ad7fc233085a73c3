/*
 * Supplies the cash-back pager with pageCount fragments and picks, for each position, a
 * current-month, previous-month or consideration-details page. The choice rests on the shared
 * UserMetaData and on the owning activity's considerationMode flag. Every chosen fragment receives
 * the same metadata under the "metaData" argument key. Because getItemPosition returns
 * POSITION_NONE, the activity's notifyDataSetChanged calls make the pager discard its pages and
 * call getItem again, and that is how toggling considerationMode swaps the previous-month page for
 * the details page.
 */
package com.galmerel.app.Controllers.UnnatiCashBack;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galmerel.app.model.json.UserMetaData;

public class CashBackPagerAdapter extends FragmentStatePagerAdapter {

    //region Fields
    UserMetaData cashBackDetails;
    /**
     * Read on every getItem call, so a later change to its considerationMode flag affects the
     * pages built from then on.
     */
    UnnatiCashBackActivity activity;
    /**
     * The activity sets this to the number of active reward months, 0 to 2, so with one active
     * month only position 0 is ever requested.
     */
    int pageCount;
    private CurrentMonthFragment currentMonthFragment;
    private PreviousMonthFragment previousMonthFragment;
    private ConsiderationDetailsFragment considerationFragment;
    //endregion

    //region Constructor
    public CashBackPagerAdapter(FragmentManager fm, UserMetaData cashbackDetails,UnnatiCashBackActivity activity,int pageCount) {
        super(fm);
        // A null argument leaves the field at its default of null, which getItem tolerates but
        // getPageTitle dereferences.
        if(cashbackDetails!=null)
        {
            this.cashBackDetails = cashbackDetails;
        }
        this.activity = activity;
        this.pageCount = pageCount;
    }
    //endregion

    //region Over-ridden Methods
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // With an active current month, position 0 is always the current-month page,
                // whatever considerationMode holds.
                if( cashBackDetails!=null && cashBackDetails.getCurrentMonthReward()!=null && cashBackDetails.getCurrentMonthReward().isActive())
                {
                    Bundle args = new Bundle();
                    args.putSerializable("metaData",cashBackDetails);
                    currentMonthFragment = new CurrentMonthFragment();
                    currentMonthFragment.setArguments(args);
                    return currentMonthFragment;
                }
                else if(cashBackDetails!=null && cashBackDetails.getLastMonthReward().isActive()&&!activity.considerationMode){
                    Bundle args = new Bundle();
                    args.putSerializable("metaData",cashBackDetails);
                    previousMonthFragment = new PreviousMonthFragment();
                    previousMonthFragment.setArguments(args);
                    return previousMonthFragment;
                }
                else {
                    Bundle args = new Bundle();
                    args.putSerializable("metaData",cashBackDetails);
                    considerationFragment = new ConsiderationDetailsFragment();
                    considerationFragment.setArguments(args);
                    return considerationFragment;
                }

            // Position 1 is reached only when both months are active, so it always holds the
            // last-month content: the summary normally and the order breakdown in consideration
            // mode.
            case 1:
                if(!activity.considerationMode){
                    Bundle args = new Bundle();
                    args.putSerializable("metaData",cashBackDetails);
                    previousMonthFragment = new PreviousMonthFragment();
                    previousMonthFragment.setArguments(args);
                    return previousMonthFragment;
                }
                else {
                    Bundle args = new Bundle();
                    args.putSerializable("metaData",cashBackDetails);
                    considerationFragment = new ConsiderationDetailsFragment();
                    considerationFragment.setArguments(args);
                    return considerationFragment;
                }
        }

        // Positions outside 0 and 1 produce no fragment.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Titles mirror getItem, but the considerationMode flag plays no part in them.
                if( cashBackDetails.getCurrentMonthReward()!=null && cashBackDetails.getCurrentMonthReward().isActive())
                {
                    return cashBackDetails.getCurrentMonthReward().getMonthName();
                }
                else if(cashBackDetails.getLastMonthReward().isActive()){
                    return cashBackDetails.getLastMonthReward().getMonthName();
                }
            // When case 0 finds neither month active it falls through to here and still uses the
            // last month's name.
            case 1:
                return cashBackDetails.getLastMonthReward().getMonthName();
            default:
                return null;
        }
    }

    // Pages are recreated whenever notifyDataSetChanged is called
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    //endregion
}
