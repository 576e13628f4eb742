/*
 * Shows publications as a checkbox list inside a spinner, using the same row for the closed
 * spinner and its dropdown. Each row's check state mirrors its item's selected flag. When the user
 * toggles a box, the flag is updated and the titles of all selected items are joined and passed to
 * the hosting AddSalesPromotersActivity.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdemex.R;
import com.evdemex.models.circulation.PublicationsSpinner;
import com.evdemex.ui.circulation.AddSalesPromotersActivity;

import java.util.ArrayList;
import java.util.List;

public class PublicationSpinnerAdapter extends ArrayAdapter<PublicationsSpinner> {
    private Context mContext;
    /**
     * Static, so it holds the list of the most recently created adapter and is shared by all
     * instances; the constructor casts to ArrayList, so the list passed in must be one.
     */
    public static ArrayList<PublicationsSpinner> listState;
    private PublicationSpinnerAdapter myAdapter;
    private boolean isFromView = false;

    public PublicationSpinnerAdapter(Context context, int resource, List<PublicationsSpinner> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.listState = (ArrayList<PublicationsSpinner>) objects;
        this.myAdapter = this;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses the holder stored in convertView's tag when a view is given, otherwise inflates the
     * row and stores a new holder there.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(listState.get(position).getTitle());
        // isFromView is raised while the box is set from data, so a listener still attached from
        // an earlier binding does not write that change back to the item.
        isFromView = true;
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        isFromView = false;
        // The first row shows its title without a visible checkbox.
        if ((position == 0)) {
            holder.mCheckBox.setVisibility(View.INVISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int getPosition = (Integer) buttonView.getTag();
                if (!isFromView) {
                    listState.get(position).setSelected(isChecked);
                }
                // Rebuilds the text from every selected item, each followed by ", ", e.g. "A, B, "
                // for two selections. The context must be an AddSalesPromotersActivity for the
                // cast that follows.
                String value = "";
                for(int i=0;i<listState.size();i++){
                        if(listState.get(i).isSelected()){
                            value += listState.get(i).getTitle() + ", ";
                        }

                }
                ((AddSalesPromotersActivity) mContext).update_publication_checkbox(value);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }
}
