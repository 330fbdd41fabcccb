/*
 * Fills each list row from a recording id: name, phone and time are looked up in MainActivity's
 * static records maps keyed by that id. The arrow icon is chosen by the call type stored for the
 * id.
 */
package com.misarix.phonecallrecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemAdapter extends ArrayAdapter<Integer> {
    private final Context context;
    private final ArrayList<Integer> Ids;
    private final int rowResourceId;

    public ItemAdapter(Context context, int textViewResourceId,
                       ArrayList<Integer> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.Ids = objects;
        this.rowResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(rowResourceId, parent, false);
        TextView callName = (TextView) rowView
                .findViewById(R.id.callName);
        TextView callPhone = (TextView) rowView
                .findViewById(R.id.callPhone);
        TextView callTime = (TextView) rowView
                .findViewById(R.id.callTime);
        ImageView callType = (ImageView) rowView
                .findViewById(R.id.callType);
        callName.setText(MainActivity.recordsName.get(Ids.get(position)));
        callPhone.setText(MainActivity.recordsPhone.get(Ids.get(position)));
        callTime.setText(MainActivity.recordsTime.get(Ids.get(position)));
        // Type 1 shows the green arrow, and every other type the blue one.
        if (MainActivity.recordsType.get(Ids.get(position)) == 1) {
            callType.setImageResource(R.drawable.ic_arrow_green);
        } else {
            callType.setImageResource(R.drawable.ic_arrow_blue);
        }
        return rowView;
    }
}
