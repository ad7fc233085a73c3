/*
 * Hosts the cash-back program screen: it reads UserMetaData from the "metaData" intent extra, sets
 * the title and tab count from the active reward months, and attaches a CashBackPagerAdapter to
 * the tabbed pager. It owns the considerationMode flag that the adapter reads. The fragments call
 * showConsideration and showCashBack to flip that flag, and each call makes the adapter rebuild
 * its pages.
 */
package com.galmerel.app.Controllers.UnnatiCashBack;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.R;
import com.galmerel.app.binding.ProgramTabsBinding;
import com.galmerel.app.model.json.UserMetaData;

public class UnnatiCashBackActivity extends AppCompatActivity {

    //region Fields
    ProgramTabsBinding binding;
    /**
     * Null when the intent carries no "metaData" extra; then no tabs or adapter are set up, and
     * only the back button works.
     */
    UserMetaData cashBackDetails;
    /**
     * Created in setupTabs, so showCashBack and showConsideration assume it exists and throw if
     * the metadata was missing.
     */
    private CashBackPagerAdapter pagerAdapter;
    //endregion

    //region Properties
    boolean considerationMode = false;
    //endregion

    //region Methods
    private void setupTabs(){

        // The tabs take their titles from the adapter's getPageTitle once the adapter is set
        // below.
        binding.tabLayout.setupWithViewPager(binding.viewPager,true);

        // Counts the active months, 0 to 2, and this count becomes the adapter's page count.
        int tabCount = 0;
        if(cashBackDetails!=null && cashBackDetails.getCurrentMonthReward()!=null&&cashBackDetails.getCurrentMonthReward().isActive())
        {
            tabCount++;
            binding.title.setText("Your "+cashBackDetails.getCurrentMonthReward().getProgramName()+" Rewards");
        }
        if(cashBackDetails!=null && cashBackDetails.getLastMonthReward()!=null&&cashBackDetails.getLastMonthReward().isActive())
        {
            tabCount++;
            // When both months are active, the last month's program name overwrites the title set
            // just above.
            binding.title.setText("Your "+cashBackDetails.getLastMonthReward().getProgramName()+" Rewards");
        }


        // If neither month is active, the count is 0 and the pager shows no pages.
        pagerAdapter = new CashBackPagerAdapter(getSupportFragmentManager(),cashBackDetails,this,tabCount);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private void setupCloseButton()
    {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void showCashBack()
    {
        // Returns the pager to the normal reward pages.
        considerationMode = false;
        pagerAdapter.notifyDataSetChanged();
    }

    public void showConsideration()
    {
        // The adapter then shows the order breakdown in place of the previous-month summary.
        considerationMode = true;
        pagerAdapter.notifyDataSetChanged();
    }
    //endregion

    //region Over-ridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unnati_cash_back);

        if (getIntent() != null) {
            if (getIntent().hasExtra("metaData")) {
                cashBackDetails = (UserMetaData) getIntent().getSerializableExtra("metaData");
            }
        }

        // Tabs depend on the metadata, but the back button is wired in every case.
        if (cashBackDetails != null) {
            setupTabs();
        }
        setupCloseButton();
    }
    //endregion
}
