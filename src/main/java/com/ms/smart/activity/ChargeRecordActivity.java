/*
 * Lists the user's phone top-up records and, on a tap, queries the status of that one top-up.
 * initData binds an empty adapter and starts GetChargeRecordTask, which requests the list with
 * trancode P10078 and the stored phone number. Its onPostExecute stores the result in mList and
 * refreshes the adapter, or shows a toast when the result is null. Tapping a row copies its
 * number, log number and date into a QueryChargeTask, which sends them with trancode P10077 and
 * shows the outcome in an alert dialog. Both tasks show a progress dialog from onPreExecute until
 * onPostExecute.
 */
package com.ms.smart.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseProtocal;
import com.ms.smart.base.BaseProtocalList;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.CustomAlertDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:charge流水
 */
public class ChargeRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "ChargeRecordActivity";

    @ViewInject(R.id.charge_records_lv)
    private ListView mLv;

    private PhoneChargeAdapter mAdapter;
    /**
     * Stays null until the list request returns; the adapter and the click handler both check it,
     * so the list shows zero rows and ignores taps until then.
     */
    private List<Map<String, String>> mList;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_charge_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initData();
        initListener();
    }

    private void initListener() {
        mLv.setOnItemClickListener(this);
    }

    private void initData() {
        mAdapter = new PhoneChargeAdapter();
        // The adapter is attached before the task starts, so the loaded list only needs a
        // notifyDataSetChanged call.
        mLv.setAdapter(mAdapter);
        GetChargeRecordTask task = new GetChargeRecordTask();
        task.execute();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mList != null) {
            // The position indexes mList directly because getItem and getView use the same index.
            Map<String, String> map = mList.get(position);
            String chargeNumber = map.get("PAYPHONENUMBER");
            String logno = map.get("PAYLOGNO");
            String date = map.get("PAYDATE");

            // Each tap starts a new task; the three values identify the single record being
            // queried.
            QueryChargeTask queryChargeTask = new QueryChargeTask(chargeNumber, logno, date);
            queryChargeTask.execute();
        }
    }

    /**
     * Queries one top-up's status. mResultMap is kept as a field so onPostExecute can read the raw
     * response when no message string is returned.
     */
    private class QueryChargeTask extends AsyncTask<Void, Integer, String> {
        private String mChargeNumber;
        private String mLogno;
        private String mDate;
        private ProgressDialog mDialog;
        private Map<String, String> mResultMap;

        public QueryChargeTask(String chargeNumber, String logno, String date) {
            mChargeNumber = chargeNumber;
            mLogno = logno;
            mDate = date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = UIUtils.getProgressDialog(ChargeRecordActivity.this, null);
            mDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseProtocal baseProtocal = initProtocal();
            // Runs on the background thread; the raw map is saved before it is turned into a
            // message.
            mResultMap = baseProtocal.executeRequest();
            String msg = CommonUtil.dealResultMap(mResultMap);
            return msg;
        }

        private BaseProtocal initProtocal() {

            BaseProtocal baseProtocal = new BaseProtocal() {
                @Override
                protected Map<String, String> getSpecalMap() {
                    // LinkedHashMap keeps the fields in the order they are put.
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("TRANCODE", mTranCode);
                    // PHONENUMBER is the user's phone read from shared preferences, while
                    // PAYPHONENUMBER is the number taken from the tapped record.
                    map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
                    map.put("PAYPHONENUMBER", mChargeNumber);
                    map.put("PAYLOGNO", mLogno);
                    map.put("PAYDATE", mDate);
                    return map;
                }

                @Override
                protected String setTrancode() {
                    return "P10077";
                }
            };
            return baseProtocal;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mDialog.dismiss();
            CustomAlertDialog dialog = new CustomAlertDialog(ChargeRecordActivity.this);
            dialog.setTitle("充值状态");
            // A null message from dealResultMap makes the dialog show the response's RSPMSG field
            // instead; any other value is shown as it is.
            if (s == null) {
                String msg = mResultMap.get("RSPMSG");
                dialog.setMsg(msg);
            } else {
                dialog.setMsg(s);
            }
            dialog.show();
        }
    }

    private class PhoneChargeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows are reported until the list arrives.
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mList != null) {
                return mList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private TextView mTvDate;
            private TextView mTvTime;
            private TextView mTvPhoneNum;
            private TextView mTvResult;
            private TextView mTvAmount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated and its five TextViews are looked up only on first use, then
            // cached in the view's tag; recycled rows reuse the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ChargeRecordActivity.this, R.layout.item_phone_charge, null);
                holder.mTvDate = (TextView) convertView.findViewById(R.id.item_charge_tv_date);
                holder.mTvTime = (TextView) convertView.findViewById(R.id.item_charge_tv_time);
                holder.mTvPhoneNum = (TextView) convertView.findViewById(R.id.item_charge_tv_phoneno);
                holder.mTvResult = (TextView) convertView.findViewById(R.id.item_charge_tv_result);
                holder.mTvAmount = (TextView) convertView.findViewById(R.id.item_charge_tv_amount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvDate.setText(mList.get(position).get("PAYDATE"));
            holder.mTvTime.setText(mList.get(position).get("PAYTIME"));
            holder.mTvPhoneNum.setText(mList.get(position).get("PAYPHONENUMBER"));
            String status = mList.get(position).get("STATUS");
            Logger.d(TAG, "status=" + status);
            // STATUS is parsed as an integer: a negative value such as -1 shows the failure text,
            // while 0 or 1 shows the success text.
            int s = Integer.parseInt(status);
            holder.mTvResult.setText(s < 0 ? "充值失败" : "充值成功");
            holder.mTvAmount.setText(mList.get(position).get("PAYMOUNT"));

            return convertView;
        }

    }

    /**
     * Loads the record list in the background; on the UI thread its result replaces mList.
     */
    public class GetChargeRecordTask extends AsyncTask<Void, Integer, List<Map<String, String>>> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = UIUtils.getProgressDialog(ChargeRecordActivity.this, null);
            dialog.show();
        }

        @Override
        protected List<Map<String, String>> doInBackground(Void... params) {
            BaseProtocalList baseProtocal = initProtocal();
            List<Map<String, String>> list = baseProtocal.executeRequest();
            return list;
        }

        private BaseProtocalList initProtocal() {

            BaseProtocalList baseProtocal = new BaseProtocalList() {

                @Override
                public String[] initListKeyArr() {

                    // Supplies the key array used for each record in the list response.
                    return ListKeys.GET_PHONE_CHARGES;
                }

                @Override
                protected Map<String, String> getSpecalMap() {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("TRANCODE", mTranCode);
                    map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
                    return map;
                }

                @Override
                protected String setTrancode() {
                    return "P10078";
                }
            };
            return baseProtocal;
        }


        @Override
        protected void onPostExecute(List<Map<String, String>> resultList) {
            super.onPostExecute(resultList);
            dialog.dismiss();
            // A null result shows a toast and leaves mList unchanged; an empty list is stored and
            // simply yields zero rows.
            if (resultList == null) {
                Toast.makeText(ChargeRecordActivity.this, "暂无流水信息", Toast.LENGTH_LONG).show();
                return;
            }
            mList = resultList;
            mAdapter.notifyDataSetChanged();
        }
    }
}
