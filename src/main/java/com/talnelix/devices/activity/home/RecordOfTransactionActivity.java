/*
 * Shows a list of transaction records that arrives entirely through the intent, with no network
 * request. The RECORD_OF_TRANSACTION extra is fed to a RecordOfTransactionAdapter on an
 * IRecyclerView. TYPE is forwarded to the adapter, and TOP_TITLE sets the screen title.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.RecordOfTransactionAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;

import java.util.List;

/*成交记录*/
public class RecordOfTransactionActivity extends BaseActivity {
    private RecordOfTransactionAdapter adapter;
    /**
     * These are the intent extra keys that callers must use to pass the display mode, the title
     * and the record list.
     */
    public static final String TYPE = "TYPE";
    public static final String TOP_TITLE = "TOP_TITLE";
    public static final String RECORD_OF_TRANSACTION = "RECORD_OF_TRANSACTION";
    private HomePageManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private List<RecordOfTransactionModel> mList;
    private IRecyclerView lvSecondHandHouseFiltrate;
    private String mMakeBargainTitle;
    private TextView tv_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_of_transaction_layout);

        initView();

    }

    private void initView() {
        setBackIcon();
        // This is an unchecked cast. The extra must hold a serializable List of
        // RecordOfTransactionModel, and it is the only data the screen shows.
        List<RecordOfTransactionModel> mMakingBargain = (List<RecordOfTransactionModel>) getIntent().getSerializableExtra(RECORD_OF_TRANSACTION);

        // TYPE defaults to 1 and is passed unchanged to adapter.setType.
        int mType = getIntent().getIntExtra(TYPE, 1);
        mMakeBargainTitle = getIntent().getStringExtra(TOP_TITLE);
        // A missing or empty TOP_TITLE falls back to "小区成交记录".
        setTitle(TextUtils.isEmpty(mMakeBargainTitle) ? "小区成交记录" : mMakeBargainTitle);
        tv_money = findViewById(R.id.tv_money);
        lvSecondHandHouseFiltrate = findViewById(R.id.lv_second_hand_house_filtrate);
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordOfTransactionAdapter(this);
        adapter.setType(mType);
        // The load animation is set on the adapter before the records are added and before the
        // adapter is attached to the list.
        adapter.openLoadAnimation(new ScaleInAnimation());
        adapter.addAll(mMakingBargain);
        lvSecondHandHouseFiltrate.setAdapter(adapter);
    }
}
