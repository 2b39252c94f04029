/*
 * Shows a row of nearby-place category tabs that each open LocationAroundActivity for a stored
 * location. setLatLng must be called first with a non-empty longitude and latitude. Until then,
 * every tap does nothing. Each tab is mapped by its view id to a fixed type code, which is sent
 * along with the coordinates and address.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.LocationAroundActivity;

/**
 * @des 周边
 */
public class MapTabLinearLayout extends LinearLayout {
    private View rootView;
    private Context mContext;
    private String px;
    private String py;
    private String adreess;

    private TextView mAmfGjRb;
    /**
     * 餐饮
     */
    private TextView mAmfCyRb;
    /**
     * 医院
     */
    private TextView mAmfYyRb;
    /**
     * 学校
     */
    private TextView mAmfXxRb;
    /**
     * 银行
     */
    private TextView mAmfYhRb;
    /**
     * 地铁
     */
    private TextView mAmfDtRb;
    /**
     * 购物
     */
    private TextView mAmfGwRb;

    private LinearLayout mMapTabLl;

    public MapTabLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public MapTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors route here; no three-argument constructor exists, so this view cannot be
     * built with a default style.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout's root layout_ attributes. addView then
        // gives it this LinearLayout's default params.
        View root = inflater.inflate(R.layout.public_tab_linearlayout, null, false);
        addView(root);
        mMapTabLl = root.findViewById(R.id.map_tab_ll);

        mAmfGjRb = root.findViewById(R.id.amf_gj_ll);
        mAmfCyRb = root.findViewById(R.id.amf_cy_ll);
        mAmfYyRb = root.findViewById(R.id.amf_yy_ll);
        mAmfXxRb = root.findViewById(R.id.amf_xx_ll);
        mAmfYhRb = root.findViewById(R.id.amf_yh_ll);
        mAmfDtRb = root.findViewById(R.id.amf_dt_ll);
        mAmfGwRb = root.findViewById(R.id.amf_gw_ll);

        // One shared listener serves all seven tabs and tells them apart by view id.
        mAmfGjRb.setOnClickListener(onClick);
        mAmfCyRb.setOnClickListener(onClick);
        mAmfYyRb.setOnClickListener(onClick);
        mAmfXxRb.setOnClickListener(onClick);
        mAmfYhRb.setOnClickListener(onClick);
        mAmfDtRb.setOnClickListener(onClick);
        mAmfGwRb.setOnClickListener(onClick);
    }

    /**
     * The longitude comes first and is stored as px, then sent as extra "PX". The latitude goes to
     * py and extra "PY".
     */
    public void setLatLng(String longitude, String latitude, String adreess) {
        this.px = longitude;
        this.py = latitude;
        this.adreess = adreess;
    }

    /**
     * Each of the seven tab ids maps to a distinct type code from 0 to 6, passed unchanged as the
     * "type" extra; an unknown id does nothing.
     */
    private OnClickListener onClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.amf_gj_ll:
                    startIntent(v, 0);
                    break;
                case R.id.amf_cy_ll:
                    startIntent(v, 5);
                    break;
                case R.id.amf_yy_ll:
                    startIntent(v, 3);
                    break;
                case R.id.amf_xx_ll:
                    startIntent(v, 2);
                    break;
                case R.id.amf_yh_ll:
                    startIntent(v, 4);
                    break;
                case R.id.amf_dt_ll:
                    startIntent(v, 1);
                    break;
                case R.id.amf_gw_ll:
                    startIntent(v, 6);
                    break;
                default:
                    break;
            }
        }
    };

    private void startIntent(View view, int type) {

        // A null or empty coordinate makes the tap a silent no-op, with no activity started and no
        // message shown. The address is not checked and may be sent as null.
        if (!TextUtils.isEmpty(px) && !TextUtils.isEmpty(py)) {
            Intent intent = new Intent(mContext, LocationAroundActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("PX", px);
            intent.putExtra("address", adreess);
            intent.putExtra("PY", py);
            getContext().startActivity(intent);
        }
    }
}
