/*
 * Renders each saved address as a list row and turns its edit, delete and select taps into
 * broadcasts carrying the address id. getView reuses rows through AddressViewHolder, builds a
 * multi-line description from the address fields that are non-empty, and shows a verified icon for
 * verified addresses. Select broadcasts only for a verified address; otherwise the address goes to
 * the AddressListFragment callback to open its detail. The hideSelect flag, fixed at construction,
 * hides the select text on every row.
 */
package com.galmerel.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerel.app.AddressListFragment;
import com.galmerel.app.R;
import com.galmerel.app.model.json.address.Address;

import java.util.ArrayList;

public class AddressAdapter extends ArrayAdapter<Address> {
	ArrayList<Address> items;
	private LayoutInflater inflater;
	Context context;
	private final AddressListFragment callback;
	private boolean hideSelect;

	/**
	 * items becomes ArrayAdapter's backing list, which getItem reads, and its elements are also
	 * copied into the items field.
	 */
	public AddressAdapter(final Context context, final AddressListFragment callback, final int layoutResourceId,
			final ArrayList<Address> items, boolean hideSelect) {
		super(context, layoutResourceId, items);
		this.inflater = LayoutInflater.from(context);
		if (this.items == null) {
			this.items = new ArrayList<Address>();
		} else {
			this.items.clear();
		}

		this.items.addAll(items);
		this.callback = callback;
		this.context = context;
		this.hideSelect = hideSelect;
	}

	static class AddressViewHolder {
		TextView nameText;
		TextView descText;
		ImageView editButton;
		ImageView deleteButton;
		TextView selectText;
		public ImageView verifiedIcon;
	}

	/**
	 * The three broadcast helpers differ only in action: each puts the id under the extra key
	 * addressID, so a receiver for any of these actions must read that key.
	 */
	public void deleteAddress(final String addressID) {
		Intent intent = new Intent();
		intent.putExtra("addressID", addressID);
		intent.setAction("BROADCAST_DELETE_SINGLE_ADDRESS");
		this.context.sendBroadcast(intent);
	}

	public void editAddress(final String addressID) {
		Intent intent = new Intent();
		intent.putExtra("addressID", addressID);
		intent.setAction("BROADCAST_EDIT_SINGLE_ADDRESS");
		this.context.sendBroadcast(intent);
	}

	public void selectAddress(final String addressID) {
		Intent intent = new Intent();
		intent.putExtra("addressID", addressID);
		intent.setAction("BROADCAST_SELECT_SINGLE_ADDRESS");
		this.context.sendBroadcast(intent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;

		// With no row to recycle, inflate one and cache its child views in a holder set as the
		// view tag; a recycled row returns that holder through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_single_address, parent, false);
			holder = new AddressViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.addressName);
			holder.descText = (TextView) convertView.findViewById(R.id.addressDesc);
			holder.editButton = (ImageView) convertView.findViewById(R.id.addressEdit);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.addressDelete);
			holder.selectText = (TextView) convertView.findViewById(R.id.addressSelect);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.address_verified);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row keeps whatever state the
		// previous address left on it.
		if (hideSelect) {
			holder.selectText.setVisibility(View.GONE);
		} else {
			holder.selectText.setVisibility(View.VISIBLE);
		}

		if (getItem(position).getName() != null && !getItem(position).getName().isEmpty()
				&& !getItem(position).getName().equals("")) {
			holder.nameText.setText(getItem(position).getName());
		}
		// Example: address1 "12 Park St", locality "Block B", city "Springfield", pincode 400053,
		// other fields empty, gives "12 Park St\r\nBlock B\r\nSpringfield - 400053"; a GST line
		// with its label comes first when a GST number is present.
		String desc = "";

		if (getItem(position).getGs_tin_number() != null && getItem(position).getGs_tin_number() != null
				&& !getItem(position).getGs_tin_number().equals("")) {
			desc += this.context.getString(R.string.lbl_gst_number) + getItem(position).getGs_tin_number() + "\r\n";
		}

		if (getItem(position).getAddress1() != null && getItem(position).getAddress1() != null
				&& !getItem(position).getAddress1().equals("")) {
			desc += getItem(position).getAddress1() + "\r\n";
		}

		if (getItem(position).getAddress2() != null && !getItem(position).getAddress2().isEmpty()
				&& !getItem(position).getAddress2().equals("")) {
			desc += getItem(position).getAddress2() + "\r\n";
		}

		if (getItem(position).getSubLocality() != null && !getItem(position).getSubLocality().isEmpty()
				&& !getItem(position).getSubLocality().equals("")) {
			// The trailing comma lets the locality follow on the same line.
			desc += getItem(position).getSubLocality() + ", ";
		}

		if (getItem(position).getLocality() != null && !getItem(position).getLocality().isEmpty()
				&& !getItem(position).getLocality().equals("")) {
			desc += getItem(position).getLocality();
		}

		if (getItem(position).getCity() != null && !getItem(position).getCity().isEmpty()
				&& !getItem(position).getCity().equals("")) {
			desc += "\r\n" + getItem(position).getCity();
		}

		// A null pincode leaves off the " - pincode" suffix.
		if (getItem(position).getPincode() != null) {
			desc += " - " + Integer.toString(getItem(position).getPincode());
		}

		if (getItem(position).isVerified()) {
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedIcon.setVisibility(View.GONE);
		}

		holder.descText.setText(desc);
		// Listeners are replaced on every bind, so a recycled row's buttons act on the current
		// position rather than the one the row was first built for.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteAddress(getItem(position).get_id());
			}
		});

		holder.editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editAddress(getItem(position).get_id());
			}
		});

		holder.selectText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getItem(position).isVerified()) {
					selectAddress(getItem(position).get_id());
				} else {
					callback.openAddressDetail(getItem(position));
				}
			}
		});

		return convertView;
	}
}
