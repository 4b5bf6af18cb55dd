/*
 * Shows contacts held as ContentValues with keys "name", "phone", "srot_key", "isSelected" and
 * "isSended", grouped under letter headers. Checkbox changes are written into each row's
 * ContentValues through InviteCheckedChangeListener, and getSelectedPhones reads them back.
 * markAsSent marks matching rows as sent and redraws, which swaps their checkboxes for the sent
 * label.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InviteFriendsAdapter extends BaseAdapter {

    private Context context;
    private List<ContentValues> items;

    public InviteFriendsAdapter(Context context, List<ContentValues> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * @return 返回对象的索引
     */
    private String indexLetter(String matchStr) {
        // Returns the upper-case first letter when the trimmed key starts with A–Z or a–z, and "#"
        // otherwise. For example "alice" gives "A" and " bob" gives "B", while a leading digit or
        // Chinese character, an empty key, or null gives "#".
        String indexStr = "#";
        if (matchStr == null) {
            indexStr = "#";
        } else {
            if (matchStr.trim().length() == 0) {
                indexStr = "#";
            } else {

                String strchar = matchStr.trim().substring(0, 1);
                char headChar = strchar.charAt(0);
                boolean isEnblishChar = Pattern.compile("^[A-Za-z]+$").matcher(
                        headChar + "").matches();
                if (isEnblishChar) {
                    indexStr = (headChar + "").toUpperCase();
                } else {
                    indexStr = "#";
                }
            }
        }
        return indexStr;
    }

    /**
     * @return 返回已选中用户的手机号
     */
    public List<String> getSelectedPhones() {
        // Every item must carry "isSelected": getAsBoolean returns null for a missing key, and
        // unboxing that throws. Phones come back in list order.
        List<String> phones = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            ContentValues values = items.get(i);
            boolean isSelected = values.getAsBoolean("isSelected");
            if (isSelected) {
                phones.add(values.getAsString("phone"));
            }
        }
        return phones;
    }

    /**
     * Every item with a given phone is updated, so duplicates are all marked. Each item needs a
     * non-null "phone", or equals is called on null.
     */
    public void markAsSent(List<String> phones) {
        for (int i = 0; i < phones.size(); i++) {
            String phone = phones.get(i);
            for (int j = 0; j < items.size(); j++) {
                ContentValues values = items.get(j);
                if (values.getAsString("phone").equals(phone)) {
                    values.remove("isSended");
                    values.put("isSended", true);
                    values.remove("isSelected");
                    values.put("isSelected", false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.invite_friends_item, null);
            holder = new InviteViewHolder(this);
            holder.prefixView = (TextView) convertView
                    .findViewById(R.id.invite_item_pre);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.invite_item_name);
            holder.sendedView = (TextView) convertView
                    .findViewById(R.id.invite_item_sended);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.invite_item_ck);
            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        ContentValues values = items.get(position);
        holder.nameView.setText(values.getAsString("name"));
        // A header shows only when this row's letter differs from the row above, so rows need
        // srot_key order for each letter to appear once. The first row compares against " ", which
        // indexLetter never returns, so it always shows a header.
        String currentIndex = indexLetter(values.getAsString("srot_key"));
        String perIndex;
        if (position - 1 >= 0) {
            perIndex = indexLetter(items.get(position - 1).getAsString(
                    "srot_key"));
        } else {
            perIndex = " ";
        }
        if (currentIndex.equals(perIndex))// 同zimu
        {
            holder.prefixView.setVisibility(View.GONE);
        } else {
            holder.prefixView.setVisibility(View.VISIBLE);
            holder.prefixView.setText(currentIndex);
        }
        // Attached before setChecked so that call stores this row's value, not into a recycled
        // row's ContentValues.
        holder.checkBox.setOnCheckedChangeListener(new InviteCheckedChangeListener(this, values));
        // 根据isSeleted来设置checkbox的显示状况
        if (values.getAsBoolean("isSended")) {
            holder.checkBox.setVisibility(View.GONE);
            holder.sendedView.setVisibility(View.VISIBLE);
        } else {
            holder.sendedView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(values.getAsBoolean("isSelected"));
        }
        return convertView;
    }

}
