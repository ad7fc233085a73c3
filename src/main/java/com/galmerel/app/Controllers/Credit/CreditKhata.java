package com.galmerel.app.Controllers.Credit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.CreditAccountBinding;
import com.galmerel.app.binding.CreditTransactionRowBinding;
import com.galmerel.app.model.json.z.JournalPageResponse;
import com.galmerel.app.model.json.z.JournalSummaryResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Headers;

/**
 * The credit ledger ("khata"), opened from the orders screen (request 115): the credit limit, the
 * amount due and the credit still available, and the journal of the orders taken on credit, a page
 * at a time; "load more" asks for the next page.
 */
public class CreditKhata extends AppCompatActivity implements ResultListener {

    private static final int PER_PAGE = 20;

    private CreditAccountBinding binding;
    private UserApi userApi;
    private SharedPreferences prefs;
    private final ArrayList<JournalPageResponse.JournalEntry> entries = new ArrayList<>();
    private final JournalAdapter adapter = new JournalAdapter();
    private int currentPage;
    private int requestedPage;
    private ApiClient<JournalPageResponse> journalRequest;

    private String cookie() {
        return "connect.sid=" + prefs.getString("mw.session", "");
    }

    /** True while a journal page is on its way; its rows are appended when it lands. */
    private boolean journalLoading() {
        return journalRequest != null && !journalRequest.isFinished();
    }

    private void loadJournalPage(int page) {
        if (journalLoading()) return;
        requestedPage = page;
        binding.progress.setVisibility(View.VISIBLE);
        journalRequest = new ApiClient<>(this);
        journalRequest.enqueue(userApi.getCreditJournal(cookie(), PER_PAGE, page), 2);
    }

    /** The summary and the journal afresh, from its first page; not while a page is on its way. */
    private void refresh() {
        if (journalLoading()) return;
        entries.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        binding.tvLoadMore.setVisibility(View.GONE);
        new ApiClient<JournalSummaryResponse>(this).enqueue(userApi.getCredit(cookie()), 1);
        loadJournalPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_khata);
        prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        binding.rvCreditJournal.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCreditJournal.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivRefresh.setOnClickListener(v -> refresh());
        binding.tvLoadMore.setOnClickListener(v -> loadJournalPage(currentPage + 1));
        refresh();
    }

    @Override
    public void onSuccess2(int requestCode, Object body, Headers headers) {
        binding.progress.setVisibility(View.GONE);
        ResponseChecker.checkResponse(body, () -> {
            if (requestCode == 1) {
                JournalSummaryResponse response = (JournalSummaryResponse) body;
                if (response.getData() != null) {
                    binding.tvTotalCreditLimitNo.setText(CommonUtils.formatRupees(response.getData().getCreditLimit()));
                    binding.tvTotalAmtDueNo.setText(CommonUtils.formatRupees(response.getData().getAmountDue()));
                    binding.tvAvailableCredit.setText(getString(R.string.lbl_available_credit, CommonUtils.formatRupees(response.getData().getAvailableCredit())));
                }
            } else if (requestCode == 2) {
                JournalPageResponse response = (JournalPageResponse) body;
                if (response.getData() != null) {
                    currentPage = requestedPage;
                    if (response.getData().getEntries() != null) {
                        entries.addAll(Arrays.asList(response.getData().getEntries()));
                    }
                    adapter.notifyDataSetChanged();
                    binding.tvLoadMore.setVisibility(currentPage < response.getData().getTotalPages() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onFailure2(int requestCode, String message, int code) {
        binding.progress.setVisibility(View.GONE);
        DialogHelper.of(this).showErrorDialog(null, getString(R.string.network_error));
    }

    /** One journal row: the order, whether it is paid, the amount and the date. */
    private class JournalAdapter extends RecyclerView.Adapter<JournalAdapter.RowHolder> {

        class RowHolder extends RecyclerView.ViewHolder {
            final CreditTransactionRowBinding row;

            RowHolder(CreditTransactionRowBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(DataBindingUtil.inflate(getLayoutInflater(), R.layout.table_row_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            JournalPageResponse.JournalEntry entry = entries.get(position);
            View row = holder.row.row;
            ((TextView) row.findViewById(R.id.tv_order_number)).setText(entry.getOrderNumber());
            ((ImageView) row.findViewById(R.id.iv_status)).setImageResource(entry.isPaid() ? R.drawable.ic_confirmed_100 : R.drawable.ic_waiting_64);
            ((TextView) row.findViewById(R.id.tv_credit_amt)).setText(CommonUtils.formatRupees(entry.getAmount()));
            ((TextView) row.findViewById(R.id.tv_date)).setText(CommonUtils.formatDate(entry.getTimestamp()));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
