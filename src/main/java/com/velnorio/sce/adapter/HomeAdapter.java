/*
 * Builds the home screen as one list of HomeBean rows, each carrying an item type and an untyped
 * payload. Banner rows drive a ConvenientBanner. News, guest and merchant rows each are a nested
 * RecyclerView whose child adapter is created on first bind and refilled afterwards. Sign-up rows
 * register four click targets, and text rows show a string. Taps in nested lists go to the item
 * click listener this adapter holds when the child adapter is made. Banner taps go to a separate
 * OnBannerClickListernr.
 */
package com.velnorio.sce.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.LocalImageHolderView;
import com.velnorio.sce.Utils.utils.NetworkImageHolderView;
import com.velnorio.sce.bean.HomeBean;
import com.velnorio.sce.entity.GuestsEntity;
import com.velnorio.sce.entity.NewsEntity;
import com.velnorio.sce.entity.SlideEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean,BaseViewHolder> {

    public static final int TYPE_BANNER = 1;//banner

    public static final int TYPE_NEWS=2;//新闻

    public static final int TYPE_SIGN_UP=3;//报名

    public static final int TYPE_TEXT=4;//活动简介

    /**
     * Line rows have no binding; convert leaves item_home_line as inflated.
     */
    public static final int TYPE_LINE=5;

    public static final int TYPE_GUESTS=6;

    public static final int TYPE_MER=7;

    public interface OnBannerClickListernr {
        void onClick(SlideEntity noticeBean) ;
    }

    /**
     * Null until set, and banner taps are ignored while it is null.
     */
    private OnBannerClickListernr mBannerClickListernr;
    public HomeAdapter() {
        super(null);
        addItemType(TYPE_BANNER, R.layout.item_home_banner);
        addItemType(TYPE_NEWS, R.layout.item_home_news);
        addItemType(TYPE_SIGN_UP, R.layout.item_home_sign_up);
        addItemType(TYPE_TEXT, R.layout.item_home_text);
        addItemType(TYPE_LINE, R.layout.item_home_line);
        // Guest and merchant rows reuse item_home_news, whose root must be a RecyclerView, since
        // convert casts itemView to one.
        addItemType(TYPE_GUESTS, R.layout.item_home_news);
        addItemType(TYPE_MER, R.layout.item_home_news);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        switch (item.getItemType()){
            case TYPE_BANNER:
                // A payload that is not an ArrayList throws here; the cast does not check element
                // types.
                final ArrayList<SlideEntity> img_list=(ArrayList<SlideEntity>)item.getData();
                final ConvenientBanner mConvenientBanner=helper.getView(R.id.convenientBanner);
                // With no slides, a single local placeholder is shown with looping off and
                // auto-turning stopped.
                if (img_list== null || img_list.size() == 0)
                {
                    ArrayList<Integer> localImg = new ArrayList<>();
                    localImg.add(R.drawable.index_banner);
                    mConvenientBanner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, localImg).setCanLoop(false);
                    mConvenientBanner.stopTurning();

                }
                else
                {
                    mConvenientBanner.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, img_list ).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (mBannerClickListernr != null) {
                                // The size check keeps a tapped position within the list captured
                                // when this row was bound.
                                if (img_list == null || img_list.size() > position) {
                                    SlideEntity noticeBean = img_list.get(position);
                                    mBannerClickListernr.onClick(noticeBean);
                                }

                            }
                        }
                    });
                    // Indicator dots and looping are set only when there are at least two slides.
                    if (img_list != null && img_list.size() > 1)
                    {
                        mConvenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator1, R.drawable.ic_page_indicator2})
                                .setCanLoop(true);
                    }
                    // Turning starts with a 5000 ms interval only when the banner is not already
                    // turning, so rebinding a turning row does not restart its timer.
                    if (!mConvenientBanner.isTurning()) {
                        mConvenientBanner.stopTurning();
                        mConvenientBanner.startTurning(5000);
                    }
                }
                break;
            case TYPE_NEWS:
                final ArrayList<NewsEntity> list_news=(ArrayList<NewsEntity>)item.getData();
                // The root view of the row is the nested RecyclerView itself.
                final RecyclerView rcy_news = (RecyclerView) helper.itemView;
                HomeNewsAdapter adapter_news=(HomeNewsAdapter)rcy_news.getAdapter();
                // Setup runs only when this holder has no adapter yet. A recycled holder keeps its
                // layout manager, divider and adapter, and adding the divider again would stack
                // another decoration.
                if (adapter_news == null) {
                    rcy_news.setLayoutManager(new LinearLayoutManager(mContext));
                    rcy_news.setHasFixedSize(true);
                    rcy_news.setNestedScrollingEnabled(false);
                    rcy_news.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.default_bg).showLastDivider()
                            .sizeResId(R.dimen.dp0_1).build());
                    adapter_news = new HomeNewsAdapter();
                    // The child adapter reads this adapter's item click listener once, here, so a
                    // listener set later does not reach an existing child adapter.
                    adapter_news.setOnItemClickListener(getOnItemClickListener());
                    rcy_news.setAdapter(adapter_news);
                }
                // The child list is replaced on every bind, so the nested list matches this row's
                // payload.
                adapter_news.setNewData(list_news);
                break;
            case TYPE_SIGN_UP:
                // These four views are reported through this adapter's item child click listener
                // and are told apart by view id.
                helper.addOnClickListener(R.id.tv_zs)//展商
                .addOnClickListener(R.id.tv_mt)//媒体
                .addOnClickListener(R.id.tv_gz)//观众
                .addOnClickListener(R.id.tv_jbdl);//交易团

                break;
            case TYPE_TEXT:
                String name=(String) item.getData();
                helper.setText(R.id.tv_name,name);
                break;
            case TYPE_LINE:
                break;
            case TYPE_GUESTS:
                final ArrayList<GuestsEntity> list_guest=(ArrayList<GuestsEntity>)item.getData();
                final RecyclerView rcy_guest = (RecyclerView) helper.itemView;
                GuestAdapter adapter_guest=(GuestAdapter)rcy_guest.getAdapter();
                if (adapter_guest == null) {
                    // Guests are shown three per row, with the same one-time setup as news.
                    rcy_guest.setLayoutManager(new GridLayoutManager(mContext,3));
                    rcy_guest.setHasFixedSize(true);
                    rcy_guest.setNestedScrollingEnabled(false);
                    adapter_guest = new GuestAdapter();
                    adapter_guest.setOnItemClickListener(getOnItemClickListener());
                    rcy_guest.setAdapter(adapter_guest);
                }
                adapter_guest.setNewData(list_guest);
                break;
            case TYPE_MER:
                final ArrayList<String> list_mer=(ArrayList<String>)item.getData();
                final RecyclerView rcy_mer = (RecyclerView) helper.itemView;
                // Merchant rows repeat the pattern: a three-column grid of image URL strings fed
                // to MerchantsAdapter.
                MerchantsAdapter adapter_mer=(MerchantsAdapter)rcy_mer.getAdapter();
                if (adapter_mer == null) {
                    rcy_mer.setLayoutManager(new GridLayoutManager(mContext,3));
                    rcy_mer.setHasFixedSize(true);
                    rcy_mer.setNestedScrollingEnabled(false);
                    adapter_mer = new MerchantsAdapter();
                    adapter_mer.setOnItemClickListener(getOnItemClickListener());
                    rcy_mer.setAdapter(adapter_mer);
                }
                adapter_mer.setNewData(list_mer);
                break;
        }
    }

    public OnBannerClickListernr getBannerClickListernr() {
        return mBannerClickListernr;
    }

    /**
     * The banner callback reads the field when a page is tapped, so a listener set after binding
     * still takes effect.
     */
    public void setBannerClickListernr(OnBannerClickListernr bannerClickListernr) {
        mBannerClickListernr = bannerClickListernr;
    }

    public interface OnTopLayoutChangeListener
    {
        void onChange(int top);
    }


}
