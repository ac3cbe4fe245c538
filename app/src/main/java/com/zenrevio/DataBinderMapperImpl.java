/*
 * Maps Android layout resources to data binding classes. The `layoutIds` table turns each
 * `R.layout` id into a dense index from 1 to 51. `getDataBinder` reads the root view's tag and
 * picks a factory method from the index range. The factory checks that the tag matches the one
 * string expected for that layout and builds the binding. `getLayoutId` and `convertBrIdToString`
 * run the lookups the other way, from tag strings to layout ids and from property ids to property
 * names. `collectDependencies` hands over the library mappers, so the runtime can resolve layouts
 * that this table does not hold.
 */
package com.zenrevio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.ActionbarBackBinding;
import app.ui.databinding.ActivityMainBinding;
import app.ui.databinding.LugAcitivitySplashBinding;
import app.ui.databinding.LugActivityAdSplashBinding;
import app.ui.databinding.LugActivityCollectionBinding;
import app.ui.databinding.LugActivityCollectionListBinding;
import app.ui.databinding.LugActivityDownloadBinding;
import app.ui.databinding.LugActivityDownloadCompleteSecondBinding;
import app.ui.databinding.LugActivityDownloadVideoBinding;
import app.ui.databinding.LugActivityDownloadVideoPlayBinding;
import app.ui.databinding.LugActivityExtensionRecordBinding;
import app.ui.databinding.LugActivityHistoryBinding;
import app.ui.databinding.LugActivityLoginBinding;
import app.ui.databinding.LugActivityRegisterBinding;
import app.ui.databinding.LugActivitySearchVideoBinding;
import app.ui.databinding.LugActivitySettingBinding;
import app.ui.databinding.LugActivityVideoPlayDetailBinding;
import app.ui.databinding.LugAtFeedbacklistBinding;
import app.ui.databinding.LugAtInviteCodeBinding;
import app.ui.databinding.LugAtUserinfoBinding;
import app.ui.databinding.LugDialogSearchCacheClearBinding;
import app.ui.databinding.LugDialogSearchHistoryClearBinding;
import app.ui.databinding.LugFgClassifyBinding;
import app.ui.databinding.LugFgDetailBinding;
import app.ui.databinding.LugFgSearchContentListBinding;
import app.ui.databinding.LugFragmentChannelLookBinding;
import app.ui.databinding.LugFragmentDownloadCompleteBinding;
import app.ui.databinding.LugFragmentMineBinding;
import app.ui.databinding.LugFragmentRankNewBinding;
import app.ui.databinding.LugItemDownloadCompleteSecondBinding;
import app.ui.databinding.LugItemDownnloadCompleteVideoBinding;
import app.ui.databinding.LugItemDownnloadingVideoBinding;
import app.ui.databinding.LugItemExtensionRecordBinding;
import app.ui.databinding.LugItemHomeSearchHotSearchBinding;
import app.ui.databinding.LugItemLookChannnelFilterBinding;
import app.ui.databinding.LugItemLookChannnelFilterCommonBinding;
import app.ui.databinding.LugItemLookChannnelSearchResultBinding;
import app.ui.databinding.LugItemMineCollectionBinding;
import app.ui.databinding.LugItemMineHistoryBinding;
import app.ui.databinding.LugItemPopLandTvSetNumBinding;
import app.ui.databinding.LugItemPopTvSetNumBinding;
import app.ui.databinding.LugItemPopTvSetNumDownloadBinding;
import app.ui.databinding.LugItemSearchExtendListBinding;
import app.ui.databinding.LugItemSearchResultComicBinding;
import app.ui.databinding.LugItemSearchResultMovieBinding;
import app.ui.databinding.LugItemSearchResultTvBinding;
import app.ui.databinding.LugItemSearchResultVarietyBinding;
import app.ui.databinding.LugItemVideoPlayTvSetNumBinding;
import app.ui.databinding.LugItemVideoPlayVarietySetNumBinding;
import app.ui.databinding.LugVwFooterBottomlineBinding;
import app.ui.databinding.LugVwNoNetBinding;

import client.android.yixiaotong.ld.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static, read-only lookup tables, so one instance behaves the same as any other. The
 * runtime can create it as often as it likes. Adding a layout means touching four places in step:
 * the import, a `layoutIds` entry, a case in the matching factory method and an
 * `InnerLayoutIdLookup` key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are resource ids from `R.layout`, which are large, scattered integers. Values are the
     * compact indexes 1..51 that the `switch` statements below branch on. The initial capacity of
     * 51 equals the number of entries put in the static block, so the array never has to grow.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(51);

    static {
        // Each index here must match the case number of the same layout in `createBinding` or
        // `createNoNetBinding`. For example, `actionbar_back` gets index 1, and case 1 builds
        // `ActionbarBackBinding`. A mismatch would test the view's tag against the wrong layout
        // name and throw.
        layoutIds.put(R.layout.actionbar_back, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.lug_acitivity_splash, 3);
        layoutIds.put(R.layout.lug_activity_ad_splash, 4);
        layoutIds.put(R.layout.lug_activity_collection, 5);
        layoutIds.put(R.layout.lug_activity_collection_list, 6);
        layoutIds.put(R.layout.lug_activity_download, 7);
        layoutIds.put(R.layout.lug_activity_download_complete_second, 8);
        layoutIds.put(R.layout.lug_activity_download_video, 9);
        layoutIds.put(R.layout.lug_activity_download_video_play, 10);
        layoutIds.put(R.layout.lug_activity_extension_record, 11);
        layoutIds.put(R.layout.lug_activity_history, 12);
        layoutIds.put(R.layout.lug_activity_login, 13);
        layoutIds.put(R.layout.lug_activity_register, 14);
        layoutIds.put(R.layout.lug_activity_search_video, 15);
        layoutIds.put(R.layout.lug_activity_setting, 16);
        layoutIds.put(R.layout.lug_activity_video_play_detail, 17);
        layoutIds.put(R.layout.lug_at_feedbacklist, 18);
        layoutIds.put(R.layout.lug_at_invite_code, 19);
        layoutIds.put(R.layout.lug_at_userinfo, 20);
        layoutIds.put(R.layout.lug_dialog_search_cache_clear, 21);
        layoutIds.put(R.layout.lug_dialog_search_history_clear, 22);
        layoutIds.put(R.layout.lug_fg_classify, 23);
        layoutIds.put(R.layout.lug_fg_detail, 24);
        layoutIds.put(R.layout.lug_fg_search_content_list, 25);
        layoutIds.put(R.layout.lug_fragment_channel_look, 26);
        layoutIds.put(R.layout.lug_fragment_download_complete, 27);
        layoutIds.put(R.layout.lug_fragment_mine, 28);
        layoutIds.put(R.layout.lug_fragment_rank_new, 29);
        layoutIds.put(R.layout.lug_item_download_complete_second, 30);
        layoutIds.put(R.layout.lug_item_downnload_complete_video, 31);
        layoutIds.put(R.layout.lug_item_downnloading_video, 32);
        layoutIds.put(R.layout.lug_item_extension_record, 33);
        layoutIds.put(R.layout.lug_item_home_search_hot_search, 34);
        layoutIds.put(R.layout.lug_item_look_channnel_filter, 35);
        layoutIds.put(R.layout.lug_item_look_channnel_filter_common, 36);
        layoutIds.put(R.layout.lug_item_look_channnel_search_result, 37);
        layoutIds.put(R.layout.lug_item_mine_collection, 38);
        layoutIds.put(R.layout.lug_item_mine_history, 39);
        layoutIds.put(R.layout.lug_item_pop_land_tv_set_num, 40);
        layoutIds.put(R.layout.lug_item_pop_tv_set_num, 41);
        layoutIds.put(R.layout.lug_item_pop_tv_set_num_download, 42);
        layoutIds.put(R.layout.lug_item_search_extend_list, 43);
        layoutIds.put(R.layout.lug_item_search_result_comic, 44);
        layoutIds.put(R.layout.lug_item_search_result_movie, 45);
        layoutIds.put(R.layout.lug_item_search_result_tv, 46);
        layoutIds.put(R.layout.lug_item_search_result_variety, 47);
        layoutIds.put(R.layout.lug_item_video_play_tv_set_num, 48);
        layoutIds.put(R.layout.lug_item_video_play_variety_set_num, 49);
        // Index 50 is the last one handled by `createBinding`, because (50 - 1) / 50 = 0.
        layoutIds.put(R.layout.lug_vw_footer_bottomline, 50);
        // Index 51 falls into the second group, since (51 - 1) / 50 = 1, so `getDataBinder` sends
        // this layout to `createNoNetBinding`.
        layoutIds.put(R.layout.lug_vw_no_net, 51);
    }

    /**
     * Builds the binding for a single inflated root view. It translates the layout id to its local
     * index, checks that the root view carries a tag, and then hands off to the factory method
     * that owns the index range. It returns null for any layout id that is not in `layoutIds`,
     * which lets the runtime try other mappers for that id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // `SparseIntArray.get` returns 0 when the key is absent. Since real indexes start at 1, 0
        // serves as the "not this module's layout" marker.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Unknown layout ids skip the tag check entirely and fall through to the null return, so
        // they never throw here.
        if(localizedLayoutId > 0) {
            // The tag on the root view identifies which layout it was inflated from. The factory
            // methods compare it against a fixed string per layout.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag cannot be matched to a binding class,
                // so this fails loudly rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // bindings are split into groups of 50 per factory method
            switch((localizedLayoutId - 1) / 50) {
                // Indexes 1 through 50 map to group 0. For example, index 17 gives (17 - 1) / 50 =
                // 0, so `createBinding` handles it.
                case 0: {
                        return createBinding(component, view, localizedLayoutId, tag);
                    }
                // Only index 51 reaches this branch among the entries in `layoutIds`, because (51
                // - 1) / 50 = 1. An index of 101 or more would give group 2, which has no case and
                // falls through to null.
                case 1: {
                        return createNoNetBinding(component, view, localizedLayoutId, tag);
                    }
            }
        }
        // Reached for layout ids absent from `layoutIds`. It would also be reached for a group
        // number with no case.
        return null;
    }

    /**
     * Translates a view tag string, such as `layout/lug_fragment_mine_0`, back into its `R.layout`
     * id. It returns 0 when the tag is null or not one of this module's tags.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag can never match a key, so 0 is returned early without touching the map.
        if (tag == null) {
            return 0;
        }
        // Only exact, case-sensitive strings match. A tag for the same layout with a different
        // suffix than `_0` is not found and yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The `Integer` is unboxed only after the null check, so an unknown tag returns 0 instead
        // of throwing `NullPointerException`.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for layouts whose root is several views. Only the first view's tag is read. For a
     * known layout id, it throws when that tag is null and otherwise returns null; for an unknown
     * id it also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any indexing, so `views[0]` below cannot go
        // out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view variant, so 0 again means the layout id belongs
        // elsewhere.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view of the array is consulted for the tag; the remaining views are
            // not examined here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // The same rule as for a single root applies: a known layout must carry a tag on
                // its first view.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, whether or not the layout id was
        // found.
        return null;
    }

    /**
     * Turns a binding property id back into its name using `InnerBrLookup`. For example, id 10
     * gives `viewModel`.
     */
    @Override
    public String convertBrIdToString(int id) {
        // `SparseArray.get` returns null for an id with no entry, so any id outside 0..10 yields
        // null rather than an exception.
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Lists the mappers of the libraries whose layouts and binding properties this module relies
     * on. The runtime consults those mappers as well, so layouts defined in those libraries are
     * resolved there, not in the tables of this class.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below. Each call builds a fresh list
        // with fresh mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Mapper for the base binding adapters shipped with the androidx data binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper for the binding collection adapter library's core module.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        // Mapper for the RecyclerView module of the same collection adapter library.
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Factory for local indexes 1 through 50. Each case accepts exactly one tag string and builds
     * the matching binding class from the component and the root view. A wrong tag throws
     * `IllegalArgumentException` naming the layout and the tag received. An index outside 1..50
     * returns null. When called through `getDataBinder`, only indexes 1..50 arrive here.
     */
    public final ViewDataBinding createBinding(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        // Branches on the compact index from `layoutIds`, not on the raw resource id. That is why
        // the table and these case numbers must stay in step.
        switch(localizedLayoutId) {
            // Every case follows the same pattern: test the tag, build the binding, or throw. Only
            // the tag string, the binding class and the layout name in the message differ.
            case 1: {
                // Calling `equals` on the literal rather than on the tag stays null-safe, though
                // `getDataBinder` has already rejected null tags. The `_0` suffix is the only
                // variant of this layout accepted.
                if ("layout/actionbar_back_0".equals(tag)) {
                    return new ActionbarBackBinding(component, view);
                }
                // Reached when the root view is tagged for a different layout or variant than
                // index 1 expects. Including the received tag in the message shows which layout
                // the view actually came from.
                throw new IllegalArgumentException("The tag for actionbar_back is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // The layout and class names are spelled exactly as the resources define them. The tag
            // literal must match the resource name character for character, or this case will
            // throw.
            case 3: {
                if ("layout/lug_acitivity_splash_0".equals(tag)) {
                    return new LugAcitivitySplashBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_acitivity_splash is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/lug_activity_ad_splash_0".equals(tag)) {
                    return new LugActivityAdSplashBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_ad_splash is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/lug_activity_collection_0".equals(tag)) {
                    return new LugActivityCollectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_collection is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/lug_activity_collection_list_0".equals(tag)) {
                    return new LugActivityCollectionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_collection_list is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/lug_activity_download_0".equals(tag)) {
                    return new LugActivityDownloadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_download is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/lug_activity_download_complete_second_0".equals(tag)) {
                    return new LugActivityDownloadCompleteSecondBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_download_complete_second is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/lug_activity_download_video_0".equals(tag)) {
                    return new LugActivityDownloadVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_download_video is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/lug_activity_download_video_play_0".equals(tag)) {
                    return new LugActivityDownloadVideoPlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_download_video_play is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/lug_activity_extension_record_0".equals(tag)) {
                    return new LugActivityExtensionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_extension_record is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/lug_activity_history_0".equals(tag)) {
                    return new LugActivityHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_history is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/lug_activity_login_0".equals(tag)) {
                    return new LugActivityLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_login is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/lug_activity_register_0".equals(tag)) {
                    return new LugActivityRegisterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_register is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/lug_activity_search_video_0".equals(tag)) {
                    return new LugActivitySearchVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_search_video is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/lug_activity_setting_0".equals(tag)) {
                    return new LugActivitySettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_setting is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/lug_activity_video_play_detail_0".equals(tag)) {
                    return new LugActivityVideoPlayDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_activity_video_play_detail is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/lug_at_feedbacklist_0".equals(tag)) {
                    return new LugAtFeedbacklistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_at_feedbacklist is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/lug_at_invite_code_0".equals(tag)) {
                    return new LugAtInviteCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_at_invite_code is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/lug_at_userinfo_0".equals(tag)) {
                    return new LugAtUserinfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_at_userinfo is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/lug_dialog_search_cache_clear_0".equals(tag)) {
                    return new LugDialogSearchCacheClearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_dialog_search_cache_clear is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/lug_dialog_search_history_clear_0".equals(tag)) {
                    return new LugDialogSearchHistoryClearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_dialog_search_history_clear is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/lug_fg_classify_0".equals(tag)) {
                    return new LugFgClassifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fg_classify is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/lug_fg_detail_0".equals(tag)) {
                    return new LugFgDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fg_detail is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/lug_fg_search_content_list_0".equals(tag)) {
                    return new LugFgSearchContentListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fg_search_content_list is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/lug_fragment_channel_look_0".equals(tag)) {
                    return new LugFragmentChannelLookBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fragment_channel_look is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/lug_fragment_download_complete_0".equals(tag)) {
                    return new LugFragmentDownloadCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fragment_download_complete is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/lug_fragment_mine_0".equals(tag)) {
                    return new LugFragmentMineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fragment_mine is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/lug_fragment_rank_new_0".equals(tag)) {
                    return new LugFragmentRankNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_fragment_rank_new is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/lug_item_download_complete_second_0".equals(tag)) {
                    return new LugItemDownloadCompleteSecondBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_download_complete_second is invalid. Received: " + tag);
            }
            // The doubled "n" in this layout name is part of the resource name. The tag, the
            // `layoutIds` entry and the `InnerLayoutIdLookup` key all have to use the same
            // spelling.
            case 31: {
                if ("layout/lug_item_downnload_complete_video_0".equals(tag)) {
                    return new LugItemDownnloadCompleteVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_downnload_complete_video is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/lug_item_downnloading_video_0".equals(tag)) {
                    return new LugItemDownnloadingVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_downnloading_video is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/lug_item_extension_record_0".equals(tag)) {
                    return new LugItemExtensionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_extension_record is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/lug_item_home_search_hot_search_0".equals(tag)) {
                    return new LugItemHomeSearchHotSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_home_search_hot_search is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/lug_item_look_channnel_filter_0".equals(tag)) {
                    return new LugItemLookChannnelFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_look_channnel_filter is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/lug_item_look_channnel_filter_common_0".equals(tag)) {
                    return new LugItemLookChannnelFilterCommonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_look_channnel_filter_common is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/lug_item_look_channnel_search_result_0".equals(tag)) {
                    return new LugItemLookChannnelSearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_look_channnel_search_result is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/lug_item_mine_collection_0".equals(tag)) {
                    return new LugItemMineCollectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_mine_collection is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/lug_item_mine_history_0".equals(tag)) {
                    return new LugItemMineHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_mine_history is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/lug_item_pop_land_tv_set_num_0".equals(tag)) {
                    return new LugItemPopLandTvSetNumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_pop_land_tv_set_num is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/lug_item_pop_tv_set_num_0".equals(tag)) {
                    return new LugItemPopTvSetNumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_pop_tv_set_num is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/lug_item_pop_tv_set_num_download_0".equals(tag)) {
                    return new LugItemPopTvSetNumDownloadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_pop_tv_set_num_download is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/lug_item_search_extend_list_0".equals(tag)) {
                    return new LugItemSearchExtendListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_search_extend_list is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/lug_item_search_result_comic_0".equals(tag)) {
                    return new LugItemSearchResultComicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_search_result_comic is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/lug_item_search_result_movie_0".equals(tag)) {
                    return new LugItemSearchResultMovieBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_search_result_movie is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/lug_item_search_result_tv_0".equals(tag)) {
                    return new LugItemSearchResultTvBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_search_result_tv is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/lug_item_search_result_variety_0".equals(tag)) {
                    return new LugItemSearchResultVarietyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_search_result_variety is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/lug_item_video_play_tv_set_num_0".equals(tag)) {
                    return new LugItemVideoPlayTvSetNumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_video_play_tv_set_num is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/lug_item_video_play_variety_set_num_0".equals(tag)) {
                    return new LugItemVideoPlayVarietySetNumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_item_video_play_variety_set_num is invalid. Received: " + tag);
            }
            // The last case of the first group. A new layout given index 51 or higher would belong
            // in `createNoNetBinding` or a further group, not here.
            case 50: {
                if ("layout/lug_vw_footer_bottomline_0".equals(tag)) {
                    return new LugVwFooterBottomlineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lug_vw_footer_bottomline is invalid. Received: " + tag);
            }
        }
        // Reached only for an index this method has no case for. Since the method is public, that
        // means a direct call with an index outside 1..50.
        return null;
    }

    /**
     * Factory for the second index group, which currently holds only index 51. It uses the same
     * tag check, binding construction and failure message as `createBinding`.
     */
    public final ViewDataBinding createNoNetBinding(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 51 is the only case, as `layoutIds` assigns no index above 51.
            case 51: {
                // Accepts only the `_0` variant tag of `lug_vw_no_net`. For example, a view tagged
                // `layout/lug_vw_footer_bottomline_0` that somehow arrived with index 51 would
                // throw below.
                if ("layout/lug_vw_no_net_0".equals(tag)) {
                    return new LugVwNoNetBinding(component, view);
                }
                // The tag was present but named a different layout, so this throws instead of
                // building the wrong binding class.
                throw new IllegalArgumentException("The tag for lug_vw_no_net is invalid. Received: " + tag);
            }
        }
        // Reached for any index other than 51 passed in directly; `getDataBinder` only sends 51
        // here.
        return null;
    }

    /**
     * Table from numeric binding property ids to their names, read by `convertBrIdToString`. The
     * ids run densely from 0 to 10.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 11 equals the number of ids put below, 0 through 10.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(11);

        static {
            // Id 0 is the `_all` entry, distinct from any single named property.
            sKeys.put(0, "_all");
            // Ids from 1 onward follow alphabetical order of the property names, from `adapter` to
            // `viewModel`.
            sKeys.put(1, "adapter");
            sKeys.put(2, "currPosition");
            sKeys.put(3, "fileName");
            sKeys.put(4, "progress");
            sKeys.put(5, "status");
            sKeys.put(6, "toolbarViewModel");
            sKeys.put(7, "tvAndComicAdapter");
            sKeys.put(8, "typeAdapter");
            sKeys.put(9, "varietyAdapter");
            // The highest id, 10. Any larger id has no name and makes `convertBrIdToString` return
            // null.
            sKeys.put(10, "viewModel");
        }
    }

    /**
     * Reverse table from a view's tag string to its `R.layout` id, read by `getLayoutId`. It holds
     * the same 51 layouts as `layoutIds`, and each key is the exact string its factory case
     * accepts.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity hint of 51 matches the number of keys added in the static block below.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

        static {
            // Keys take the form `layout/<resource name>_0`. For example,
            // `layout/actionbar_back_0` maps to `R.layout.actionbar_back`, whose `layoutIds` index
            // is 1.
            sKeys.put("layout/actionbar_back_0", R.layout.actionbar_back);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/lug_acitivity_splash_0", R.layout.lug_acitivity_splash);
            sKeys.put("layout/lug_activity_ad_splash_0", R.layout.lug_activity_ad_splash);
            sKeys.put("layout/lug_activity_collection_0", R.layout.lug_activity_collection);
            sKeys.put("layout/lug_activity_collection_list_0", R.layout.lug_activity_collection_list);
            sKeys.put("layout/lug_activity_download_0", R.layout.lug_activity_download);
            sKeys.put("layout/lug_activity_download_complete_second_0", R.layout.lug_activity_download_complete_second);
            sKeys.put("layout/lug_activity_download_video_0", R.layout.lug_activity_download_video);
            sKeys.put("layout/lug_activity_download_video_play_0", R.layout.lug_activity_download_video_play);
            sKeys.put("layout/lug_activity_extension_record_0", R.layout.lug_activity_extension_record);
            sKeys.put("layout/lug_activity_history_0", R.layout.lug_activity_history);
            sKeys.put("layout/lug_activity_login_0", R.layout.lug_activity_login);
            sKeys.put("layout/lug_activity_register_0", R.layout.lug_activity_register);
            sKeys.put("layout/lug_activity_search_video_0", R.layout.lug_activity_search_video);
            sKeys.put("layout/lug_activity_setting_0", R.layout.lug_activity_setting);
            sKeys.put("layout/lug_activity_video_play_detail_0", R.layout.lug_activity_video_play_detail);
            sKeys.put("layout/lug_at_feedbacklist_0", R.layout.lug_at_feedbacklist);
            sKeys.put("layout/lug_at_invite_code_0", R.layout.lug_at_invite_code);
            sKeys.put("layout/lug_at_userinfo_0", R.layout.lug_at_userinfo);
            sKeys.put("layout/lug_dialog_search_cache_clear_0", R.layout.lug_dialog_search_cache_clear);
            sKeys.put("layout/lug_dialog_search_history_clear_0", R.layout.lug_dialog_search_history_clear);
            sKeys.put("layout/lug_fg_classify_0", R.layout.lug_fg_classify);
            sKeys.put("layout/lug_fg_detail_0", R.layout.lug_fg_detail);
            sKeys.put("layout/lug_fg_search_content_list_0", R.layout.lug_fg_search_content_list);
            sKeys.put("layout/lug_fragment_channel_look_0", R.layout.lug_fragment_channel_look);
            sKeys.put("layout/lug_fragment_download_complete_0", R.layout.lug_fragment_download_complete);
            sKeys.put("layout/lug_fragment_mine_0", R.layout.lug_fragment_mine);
            sKeys.put("layout/lug_fragment_rank_new_0", R.layout.lug_fragment_rank_new);
            sKeys.put("layout/lug_item_download_complete_second_0", R.layout.lug_item_download_complete_second);
            sKeys.put("layout/lug_item_downnload_complete_video_0", R.layout.lug_item_downnload_complete_video);
            sKeys.put("layout/lug_item_downnloading_video_0", R.layout.lug_item_downnloading_video);
            sKeys.put("layout/lug_item_extension_record_0", R.layout.lug_item_extension_record);
            sKeys.put("layout/lug_item_home_search_hot_search_0", R.layout.lug_item_home_search_hot_search);
            sKeys.put("layout/lug_item_look_channnel_filter_0", R.layout.lug_item_look_channnel_filter);
            sKeys.put("layout/lug_item_look_channnel_filter_common_0", R.layout.lug_item_look_channnel_filter_common);
            sKeys.put("layout/lug_item_look_channnel_search_result_0", R.layout.lug_item_look_channnel_search_result);
            sKeys.put("layout/lug_item_mine_collection_0", R.layout.lug_item_mine_collection);
            sKeys.put("layout/lug_item_mine_history_0", R.layout.lug_item_mine_history);
            sKeys.put("layout/lug_item_pop_land_tv_set_num_0", R.layout.lug_item_pop_land_tv_set_num);
            sKeys.put("layout/lug_item_pop_tv_set_num_0", R.layout.lug_item_pop_tv_set_num);
            sKeys.put("layout/lug_item_pop_tv_set_num_download_0", R.layout.lug_item_pop_tv_set_num_download);
            sKeys.put("layout/lug_item_search_extend_list_0", R.layout.lug_item_search_extend_list);
            sKeys.put("layout/lug_item_search_result_comic_0", R.layout.lug_item_search_result_comic);
            sKeys.put("layout/lug_item_search_result_movie_0", R.layout.lug_item_search_result_movie);
            sKeys.put("layout/lug_item_search_result_tv_0", R.layout.lug_item_search_result_tv);
            sKeys.put("layout/lug_item_search_result_variety_0", R.layout.lug_item_search_result_variety);
            sKeys.put("layout/lug_item_video_play_tv_set_num_0", R.layout.lug_item_video_play_tv_set_num);
            sKeys.put("layout/lug_item_video_play_variety_set_num_0", R.layout.lug_item_video_play_variety_set_num);
            sKeys.put("layout/lug_vw_footer_bottomline_0", R.layout.lug_vw_footer_bottomline);
            // The last entry, for index 51. It is the layout that `getDataBinder` routes to
            // `createNoNetBinding` rather than `createBinding`.
            sKeys.put("layout/lug_vw_no_net_0", R.layout.lug_vw_no_net);
        }
    }
}
