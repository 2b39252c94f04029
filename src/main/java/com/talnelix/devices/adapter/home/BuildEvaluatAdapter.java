/*
 * Binds review-article cards with a cover image, title and lead text. Tapping a card opens
 * RrJuWebViewActivity with web type 1 and the article's id. CommonRecycleViewAdapter inflates
 * item_build_evaluation and calls convert for each item.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.webview.RrJuWebViewActivity;
import com.talnelix.devices.mode.home.newhouse.BuildEvaluatModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * 新房点评
 */
public class BuildEvaluatAdapter extends CommonRecycleViewAdapter<BuildEvaluatModel> {
    private Activity activity;
    public BuildEvaluatAdapter(Activity activity) {
        super(activity, R.layout.item_build_evaluation);
        this.activity = activity;

    }

    @Override
    public void convert(ViewHolderHelper helper, BuildEvaluatModel item) {
        TextView title = helper.getView(R.id.tv_building_title);
        TextView pcContent = helper.getView(R.id.tv_building_pc_content);
        GlideImageView logoImage = helper.getView(R.id.iv_building_url);
        logoImage.error(R.drawable.error_load_image).load(ToolUtils.getUrl(item.getImageUrl()),R.drawable.default_load_image);

        title.setText(item.getTitle());
        pcContent.setText(item.getLeadwords());
        // The lambda captures this item, so each card opens its own id. Rebinding a recycled
        // holder replaces the listener.
        helper.getView(R.id.ll_item_layout).setOnClickListener(v->{
            Intent intent = new Intent(activity, RrJuWebViewActivity.class);
            intent.putExtra("WEB_TYPE", 1);
            intent.putExtra("RRJID", item.getRrjuId());
            activity.startActivity(intent);
        });
    }


}
