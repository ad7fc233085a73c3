/*
 * Renders each Address as a list row with a composed address text, an ordering switch and a
 * manage-store button. The rows come from a list that the owning AddressListFragment passes in.
 * The fragment refills that same list and calls notifyDataSetChanged, so the adapter never copies
 * it. A switch click calls back into the fragment's setOrderingEnabled after a delay, and the
 * button opens BusinessProfileActivity for that address.
 */
package com.galmerel.app.Controllers.Dashboard.addresses;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.BusinessProfileActivity;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.binding.OrderingAddressItemBindingBase;
import com.galmerel.app.model.json.address.Address;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private final OrderingAddressItemBindingBase binding;
        public AddressViewHolder(OrderingAddressItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Builds the address text part by part and skips any empty part. For example, address1 12
         * Main St, locality Indiranagar, city Bengaluru and pincode 560001 give 12 Main St, a line
         * break, Indiranagar, a line break, then Bengaluru - 560001. When the name is empty, the
         * name view keeps whatever text it already had.
         */
        public void bind(final Address address) {
            if(address.getName() != null && !address.getName().isEmpty() && !address.getName().equals("")) {
                binding.nameTextView.setText(address.getName());
            }
            String addressText = "";
            if(address.getGs_tin_number() != null && address.getGs_tin_number() != null && !address.getGs_tin_number().equals("")) {
                addressText = activity.getString(R.string.lbl_gst_number) + address.getGs_tin_number() + "\r\n";
            }

            if(address.getAddress1() != null && address.getAddress1() != null && !address.getAddress1().equals("")) {
                addressText = addressText + address.getAddress1() + "\r\n";
            }
            if(address.getAddress2() != null && !address.getAddress2().isEmpty() && !address.getAddress2().equals("")){
                addressText = addressText + address.getAddress2() + "\r\n";
            }
            if(address.getSubLocality() != null && !address.getSubLocality().isEmpty() && !address.getSubLocality().equals("")) {
                // A sub-locality is followed by a comma, so the locality continues on the same
                // line.
                addressText = addressText + address.getSubLocality() + ", ";
            }
            if(address.getLocality() != null && !address.getLocality().isEmpty() && !address.getLocality().equals("")){
                addressText = addressText + address.getLocality();
            }
            if(address.getCity() != null && !address.getCity().isEmpty() && !address.getCity().equals("")){
                addressText = addressText + "\r\n"+address.getCity();
            }
            // The pincode is only checked for null, so a value of 0 still prints as - 0.
            if(address.getPincode() != null) {
                addressText = addressText + " - " + Integer.toString(address.getPincode());
            }
            binding.addressTextView.setText(addressText);
            // The state is set before the click listener is attached, and setChecked does not fire
            // a click listener, so binding a row sends no request.
            binding.orderingSwitch.setChecked(address.isOrderingAvailable());
            binding.orderingSwitch .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Handler handler = new Handler();
                    // The switch is read when the delayed task runs, 500 ms after the click, and
                    // by then it already shows the new state. Any exception from the fragment call
                    // is printed and otherwise ignored.
                    handler.postDelayed(() -> {
                        try {
                            fragment.setOrderingEnabled(address,binding.orderingSwitch.isChecked());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500);
                }
            });
            binding.manageStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BusinessProfileActivity.class);
                    intent.putExtra("address", address);
                    // The position is read at click time, so it matches the row's current place in
                    // the list, or is -1 if the row is no longer bound to a position.
                    intent.putExtra("position", getAdapterPosition());
                    AnalyticsEvents.logManageOnlineStoreClick(address.get_id());
                    activity.startActivity(intent);
                }
            });
        }

    }
    ArrayList<Address> addresses;
    BaseActivity activity;
    AddressListFragment fragment;

    public AddressAdapter(BaseActivity _activity, AddressListFragment _fragment, ArrayList<Address> _addresses) {
        activity = _activity;
        fragment = _fragment;
        addresses = _addresses;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OrderingAddressItemBindingBase binding = OrderingAddressItemBindingBase.inflate(inflater);
        return new AddressViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
