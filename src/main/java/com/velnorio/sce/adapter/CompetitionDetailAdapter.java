/*
 * Renders a detail page as one list of typed rows, each a CompetitionDetailBean that wraps an
 * untyped payload. The row's view type picks the layout registered in the constructor. It also
 * picks the class the payload is cast to: a String for header and text rows, or a flow, prize,
 * entry or rater entity. The Context kept at construction is only used to load rater avatars
 * through Picasso.
 */
package com.velnorio.sce.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.bean.CompetitionDetailBean;
import com.velnorio.sce.entity.FlowsEntity;
import com.velnorio.sce.entity.JoinsEntity;
import com.velnorio.sce.entity.PrizesEntity;
import com.velnorio.sce.entity.RatersEntity;

public class CompetitionDetailAdapter extends BaseMultiItemQuickAdapter<CompetitionDetailBean,BaseViewHolder> {
    public static final int ALL_SCHEDULE_TOP=1;
    public static final int DETAIL_ITEM=2;
    public static final int PROJECT_ITEM=3;
    public static final int MATCH_AWARD=4;
    public static final int JOINS_ITEM=5;
    public static final int RATERS_ITEM=6;
    /**
     * Used only by the rater branch, for Picasso.with.
     */
    private Context context;

    public CompetitionDetailAdapter(Context context) {
        super(null);
        addItemType(ALL_SCHEDULE_TOP, R.layout.fragment_all_schedule_top);
        addItemType(DETAIL_ITEM, R.layout.detail_item);
        addItemType(PROJECT_ITEM, R.layout.project_item);
        // Prize rows reuse the project layout because both fill the same two views, tv_1 and tv_2.
        addItemType(MATCH_AWARD, R.layout.project_item);
        addItemType(JOINS_ITEM, R.layout.joins_item);
        addItemType(RATERS_ITEM, R.layout.raters_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionDetailBean item) {
        // The type comes from the holder's view type, which the base adapter took from the bean.
        // The payload must match that type, or the cast in that branch throws ClassCastException.
        switch (helper.getItemViewType()){
            case ALL_SCHEDULE_TOP:
                // Header and plain detail rows carry a String payload.
                String name=(String)item.getData();
                helper.setText(R.id.tv_date,name);
                break;
            case DETAIL_ITEM:
                String name2=(String)item.getData();
                helper.setText(R.id.tv_1,name2);
                break;
            case PROJECT_ITEM:
                FlowsEntity entity_project=(FlowsEntity)item.getData();
                helper.setText(R.id.tv_1,"项目名称："+entity_project.getTitle())
                        .setText(R.id.tv_2,"开始时间："+entity_project.getTime());
                break;
            case MATCH_AWARD:
                PrizesEntity entity_prize=(PrizesEntity)item.getData();
                helper.setText(R.id.tv_1,"名次："+entity_prize.getRank())
                        .setText(R.id.tv_2,"奖励："+entity_prize.getPrize());
                break;
            case JOINS_ITEM:
                JoinsEntity entity_joins=(JoinsEntity)item.getData();
                // Each line gets its own label. A null field is printed as the text "null" by
                // string concatenation.
                helper.setText(R.id.tv_1,"参赛姓名："+entity_joins.getName())
                        .setText(R.id.tv_2,"参赛时间："+entity_joins.getCreate_ymd())
                        .setText(R.id.tv_3,"联系方式："+entity_joins.getPhone());
                break;
            case RATERS_ITEM:
                RatersEntity entity_rater=(RatersEntity)item.getData();
                // Name and place are set on every bind, so a recycled rater row never keeps the
                // previous rater's text.
                helper.setText(R.id.tv_name,entity_rater.getName())
                        .setText(R.id.tv_place,entity_rater.getPlace());
                // With a null or empty avatar the row's earlier load is dropped and civ_head shows
                // the default head again.
                if (!TextUtils.isEmpty(entity_rater.getAvatar())){
                    Picasso.with(context).load(entity_rater.getAvatar()).into((ImageView)helper.getView(R.id.civ_head));
                } else {
                    Picasso.with(context).cancelRequest((ImageView)helper.getView(R.id.civ_head));
                    ((ImageView)helper.getView(R.id.civ_head)).setImageResource(R.drawable.ic_head);
                }
                break;
        }
    }
}
