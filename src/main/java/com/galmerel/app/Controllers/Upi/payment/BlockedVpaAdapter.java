/*
 * RecyclerView adapter for blocked VPAs, with each row showing the VPA and its spam reference
 * number. Long-pressing either text copies it to the clipboard, shows a copied toast and vibrates
 * for 50 ms. The unblock button passes the VPA and reference number to the owning
 * SpamListFragment's confirmUnblock. The list is held by reference, so the item count follows
 * whatever that list holds when the RecyclerView asks.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.utils.ToastUtils;

import java.util.List;

public final class BlockedVpaAdapter extends RecyclerView.Adapter<BlockedVpaAdapter.BlockedVpaViewHolder> {

  /**
   * Used both to confirm an unblock and as the source of string resources for the toast.
   */
  SpamListFragment listener;
  List<VPADetail> vpas;

  public BlockedVpaAdapter(SpamListFragment listener, List<VPADetail> vpas) {
    this.listener = listener;
    this.vpas = vpas;
  }

  @Override
  public void onBindViewHolder(BlockedVpaViewHolder holder, int position) {
    holder.bind(vpas.get(position));
  }

  @Override
  public BlockedVpaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View transactionItem =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_vpa_item, parent, false);

    return new BlockedVpaViewHolder(transactionItem);
  }

  @Override
  public int getItemCount() {
    return vpas.size();
  }

  public final class BlockedVpaViewHolder extends RecyclerView.ViewHolder {

    private final Button unblockButton;
    private final TextView vpaText;
    private final TextView refNoText;

    public BlockedVpaViewHolder(View itemView) {
      super(itemView);
      unblockButton = itemView.findViewById(R.id.blocked_unblock_button);
      vpaText = itemView.findViewById(R.id.blocked_vpa);
      refNoText = itemView.findViewById(R.id.blocked_refno);
      TextView textView8 = itemView.findViewById(R.id.textView8);
    }

    public void bind(VPADetail vpa) {
      // String.valueOf turns the reference number into text for display and for copying.
      refNoText.setText(String.valueOf(vpa.spamRefNo));
      vpaText.setText(vpa.spamVpaId);
      refNoText.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          ClipboardManager clipboard = (ClipboardManager)
              ThisApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("refno", String.valueOf(vpa.spamRefNo));
          clipboard.setPrimaryClip(clip);
          ToastUtils.showToast(listener.getString(R.string.lbl_copied));
          Vibrator v = (Vibrator) ThisApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
          v.vibrate(50);
          // Returning false reports the long click as not consumed.
          return false;
        }
      });
      vpaText.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          ClipboardManager clipboard = (ClipboardManager)
              ThisApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
          // The same copy action as for the reference number, here copying the VPA; the clip keeps
          // the label "refno".
          ClipData clip = ClipData.newPlainText("refno", String.valueOf(vpa.spamVpaId));
          clipboard.setPrimaryClip(clip);
          ToastUtils.showToast(listener.getString(R.string.lbl_copied));
          Vibrator v = (Vibrator) ThisApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
          v.vibrate(50);
          return false;
        }
      });
      unblockButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The reference number is passed as text, the same form the row displays.
              listener.confirmUnblock(vpa.spamVpaId, String.valueOf(vpa.spamRefNo));
            }
          });
    }
  }
}
