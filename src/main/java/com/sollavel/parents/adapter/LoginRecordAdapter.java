/*
 * Lists the account names saved as one comma-separated string under the "username" preference key,
 * for a login screen's drop-down. The constructor splits that string into tempUser once, and each
 * row shows one entry with a delete icon. Deleting an entry rewrites the stored string and clears
 * the phone field if it held that entry. It also hides the drop-down button when the list empties
 * and refreshes the LoginActivity's copy of the stored string before redrawing.
 */
package com.sollavel.parents.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginRecordAdapter extends BaseAdapter {

    private final String mUsername;
    private ImageButton ibDownGriangle;
    private EditText etPhoneNumber;
    private final LoginActivity login;
    ArrayList<String> tempUser;
    SPUtils spUtils;

    public LoginRecordAdapter(LoginActivity login,SPUtils spUtils,EditText etPhoneNumber,ImageButton ibDownGriangle) {
        this.login=login;
        // The application-wide SPUtils is read here; the spUtils argument is not stored.
        this.spUtils=MyApplication.getSPUtils();
        mUsername = spUtils.getString("username", "");
        // Splitting an empty string yields one empty element, so with nothing saved the list still
        // holds one blank row.
        String[] split = mUsername.split(",");
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(split));
        tempUser = strings;
        this.etPhoneNumber = etPhoneNumber;
        this.ibDownGriangle = ibDownGriangle;
    }

    @Override
    public int getCount() {
        return tempUser.size();
    }

    @Override
    public Object getItem(int position) {
        return tempUser.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(MyApplication.getContext(), R.layout.item_login_record, null);
            holder = new ViewHolder(convertView);
            holder.tvUserRecord = (TextView) convertView.findViewById(R.id.tv_user_record);
            holder.ibDelete = (ImageView) convertView.findViewById(R.id.ib_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvUserRecord.setText(tempUser.get(position));
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUsername is read only in the constructor, so deletion stays off for this
                // adapter's life if nothing was saved when it was created, including for the blank
                // row.
                if (mUsername.isEmpty()) {
                    return;
                }
                String object = tempUser.get(position);
                // Removes the entry together with its following comma; for example, stored
                // "111,222," with entry "111" becomes "222,".
                String newname = spUtils.getString("username", "").replace(object + ",", "");
                spUtils.putString("username", newname);
                if (tempUser.get(position).equals(etPhoneNumber.getText().toString().trim())) {
                    etPhoneNumber.setText("");
                }
                // The entry is read before removal because afterwards position points at the next
                // entry or past the end.
                tempUser.remove(position);
                if (tempUser.size()==0){
                    ibDownGriangle.setVisibility(View.GONE);
                }

				// Keeps the activity's spUtils and mUsedPhones in step with the rewritten
				// preference before the list redraws.
				login.spUtils = MyApplication.getSPUtils();
				login.mUsedPhones = MyApplication.getSPUtils().getString("username", "");
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_user_record)
        TextView tvUserRecord;
        @BindView(R.id.ib_delete)
        ImageView ibDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
