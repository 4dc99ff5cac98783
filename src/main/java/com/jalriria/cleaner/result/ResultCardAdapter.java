/*
 * Builds the result screen's card feed for one of four screen types, 100 to 103, fixed at
 * construction. createFeedsLoader picks the ad placement and config keys for that type and updates
 * the placement's frequency limits in FrequencyManager before building the loader. loadCards lets
 * the base adapter fill the list, then inserts a quick-charge card, for some types a text card,
 * and a rate-us card at fixed positions. createViewHolder turns the negated view types of these
 * local cards into layouts and holders; bindViewHolder sends ad items back to the base adapter and
 * binds the rest through CardViewHolder.
 */
package com.jalriria.cleaner.result;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import atlas.moses.core.FeedsFragment;
import atlas.moses.external.FeedsAdapter;

import com.lanvavik.launcher.codec.DataCodec;
import com.lanvavik.launcher.info.ClientInfo;
import com.lanvavik.launcher.stats.StatsLogger;
import com.lanvavik.tools.booster.card.CardText;
import com.lanvavik.tools.booster.card.QuickChargeCardFactory;
import com.lanvavik.tools.booster.card.RateUsCardFactory;
import com.lanvavik.tools.booster.card.holder.ActionCardViewHolder;
import com.lanvavik.tools.booster.card.holder.AdCardViewHolder;
import com.lanvavik.tools.booster.card.holder.BannerCardViewHolder;
import com.lanvavik.tools.booster.card.holder.BatteryCardViewHolder;
import com.lanvavik.tools.booster.card.holder.BoostCardViewHolder;
import com.lanvavik.tools.booster.card.holder.CardViewHolder;
import com.lanvavik.tools.booster.card.holder.FacebookAdViewHolder;
import com.lanvavik.tools.booster.card.holder.MascotCardViewHolder;
import com.lanvavik.tools.booster.card.holder.PromoCardViewHolder;
import com.lanvavik.tools.booster.card.holder.ScoreCardViewHolder;
import com.lanvavik.tools.booster.card.holder.ShortcutCardViewHolder;
import com.lanvavik.tools.booster.card.holder.SummaryCardViewHolder;
import com.lanvavik.tools.booster.card.holder.TitleCardViewHolder;
import com.lanvavik.tools.booster.card.holder.ToolCardViewHolder;
import com.lanvavik.tools.booster.card.holder.UsageAccessCardViewHolder;
import com.lanvavik.tools.booster.card.model.CardModel;
import com.lanvavik.tools.booster.card.model.ItemModel;
import com.lanvavik.tools.booster.card.model.QuickChargeCardModel;
import com.lanvavik.tools.booster.card.model.RateUsCardModel;
import com.lanvavik.tools.booster.card.model.TextCardModel;
import com.augeapps.common.card.CardItem;
import com.augeapps.fw.util.ListUtils;
import com.augeapps.fw.view.BaseViewHolder;
import com.valtaza.ads.AdsConfig;
import com.jalriria.cleaner.R;
import com.jalriria.cleaner.cpu.ui.CardItems;
import com.jalriria.cleaner.taskmanager.TaskPrefs;
import com.tools.g3.ActionDispatcher;
import com.tools.g3.ActionRequest;
import com.ultron.rv3.config.SceneConfig;
import com.ultron.rv3.core.SceneHelper;

import org.saturn.stark.frequency.FrequencyConfig;
import org.saturn.stark.frequency.FrequencyManager;
import org.saturn.stark.nativeads.loader.FeedsLoader;
import org.saturn.stark.nativeads.options.LoadOptionsBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultCardAdapter extends FeedsAdapter {
    /**
     * Selects the screen variant. Only 100 to 103 have branches; any other value makes
     * createFeedsLoader return null and leaves loadCards with just the base list.
     */
    private int cardType = 101;
    /**
     * Scene config is read only by the type-102 branch of loadCards, where it decides the text
     * card's title.
     */
    private SceneConfig ultronConfig = null;

    /**
     * The type is kept for the lifetime of the adapter, and the scene config is loaded once here
     * rather than on each loadCards call.
     */
    public ResultCardAdapter(FeedsFragment fragment, int type) {
        super(fragment);
        this.cardType = type;
        ultronConfig = SceneHelper.loadConfig(context);
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup, int viewType) {
        // Stays null for a negative type outside 1 to 15, so the caller receives null instead of
        // an exception.
        BaseViewHolder viewHolder = null;
        // negative view types are this adapter's own result cards
        if (viewType < 0) {
            // Negating maps, for example, -5 back to 5, the battery card; this positive number
            // then selects both the layout in the first switch and the holder in the second.
            viewType = -viewType;
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            if (layoutInflater != null) {
                View inflate;
                if (layoutInflater != null) {
                    switch (viewType) {
                        case 1:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_score, viewGroup, false);
                            break;
                        case 2:
                        case 3:
                        // Types 2, 3 and 13 share one layout but get different holders below:
                        // title, mascot and summary.
                        case 13:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_common, viewGroup, false);
                            break;
                        case 4:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_ad, viewGroup, false);
                            break;
                        case 5:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_battery, viewGroup, false);
                            break;
                        case 6:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_tool, viewGroup, false);
                            break;
                        case 7:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_boost, viewGroup, false);
                            break;
                        case 8:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_shortcut, viewGroup, false);
                            break;
                        case 9:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_promo, viewGroup, false);
                            break;
                        case 10:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_banner, viewGroup, false);
                            break;
                        case 11:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_action, viewGroup, false);
                            break;
                        case 12:
                            inflate = layoutInflater.inflate(R.layout.main_result_card_score_v2, viewGroup, false);
                            break;
                        case 14:
                            inflate = layoutInflater.inflate(R.layout.boost_result_list_usage_access_itme, viewGroup, false);
                            break;
                        case 15:
                            inflate = layoutInflater.inflate(R.layout.cpu_result_list_ad_item, viewGroup, false);
                            break;
                        // An unknown type inflates nothing, which leaves view null and skips the
                        // holder switch.
                        default:
                            inflate = null;
                            break;
                    }
                } else {
                    inflate = null;
                }
                view = inflate;
            } else {
                view = null;
            }
            // Layout and holder must agree for each type; a new card type needs a case in both
            // switches, or it inflates a view and still returns a null holder.
            if (view != null) {
                switch (viewType) {
                    case 1:
                    // Types 1 and 12 inflate different score layouts but both use
                    // ScoreCardViewHolder.
                    case 12:
                        viewHolder = new ScoreCardViewHolder(view);
                        break;
                    case 2:
                        viewHolder = new TitleCardViewHolder(view);
                        break;
                    case 3:
                        viewHolder = new MascotCardViewHolder(view);
                        break;
                    case 4:
                        viewHolder = new AdCardViewHolder(view);
                        break;
                    case 5:
                        viewHolder = new BatteryCardViewHolder(view);
                        break;
                    case 6:
                        viewHolder = new ToolCardViewHolder(view);
                        break;
                    case 7:
                        viewHolder = new BoostCardViewHolder(view);
                        break;
                    case 8:
                        viewHolder = new ShortcutCardViewHolder(view);
                        break;
                    case 9:
                        viewHolder = new PromoCardViewHolder(view);
                        break;
                    case 10:
                        viewHolder = new BannerCardViewHolder(view);
                        break;
                    case 11:
                        viewHolder = new ActionCardViewHolder(view);
                        break;
                    case 13:
                        viewHolder = new SummaryCardViewHolder(view);
                        break;
                    case 14:
                        viewHolder = new UsageAccessCardViewHolder(view);
                        break;
                    case 15:
                        viewHolder = new FacebookAdViewHolder(view);
                        break;
                }
            }
            return viewHolder;
        }
        // Zero and positive view types belong to the base adapter, which creates its own holders
        // for them.
        return super.createViewHolder(viewGroup, viewType);
    }

    @Override
    public final String getClientId() {
        // The client id sent with feed requests comes from ClientInfo, using the adapter's
        // context.
        return ClientInfo.getClientId(context);
    }

    @Override
    public final void encode(String aid, byte[] data, ByteArrayOutputStream stream) {
        new DataCodec();
        // Encoding goes through the static DataCodec.encode, which writes its output into the
        // caller's stream.
        DataCodec.encode(aid, data, stream);
    }

    @Override
    public final FeedsLoader createFeedsLoader() {
        // Starts at 0, so a config value outside 0 and 1 turns the Facebook-app check off rather
        // than on.
        int fbEnable = 0;
        // Only the builder's checkFacebookApp flag is set before build() turns it into the
        // loader's options.
        LoadOptionsBuilder CalItem = new LoadOptionsBuilder();
        FeedsLoader feedsLoader;
        // Each branch reads a strategy string, a timeout and a Facebook-app flag from keys with
        // its own prefix. Missing keys give an empty strategy, 15 seconds and the check on (1).
        switch (this.cardType) {
            case 100:
                String FeedsStr = AdsConfig.getInstance(context).getString("main.view.result.feeds.str", "");
                // The config holds seconds, and multiplying by 1000L in long arithmetic gives
                // milliseconds. For example, the default 15 becomes 15000.
                long Timeout = AdsConfig.getInstance(context).getInt("main.view.result.feeds.timeout.second", 15) * 1000L;
                int checkEnable = AdsConfig.getInstance(context).getInt("main.view.feeds.check.fb.app.enable", 1);
                // Only 0 or 1 is taken. A value such as 2 or -1 leaves fbEnable at 0, so
                // checkFacebookApp becomes false.
                if (checkEnable <= 1 && checkEnable >= 0) {
                    fbEnable = checkEnable;
                }
                boolean checkFacebookApp = fbEnable == 1;
                CalItem.checkFacebookApp = checkFacebookApp;
                String placementId = "DC-Main-Feeds-0002";
                // Stores or clears this placement's frequency limits in FrequencyManager before
                // the loader for the same placement id is built.
                applyFeedConfig(this.context, placementId);
                feedsLoader = new FeedsLoader(context, placementId).setStrategy(FeedsStr, Timeout).setOptions(CalItem.build());
                return feedsLoader;
            // Types 101 to 103 repeat the type-100 branch with their own key prefixes and
            // placement ids; a change to one branch usually belongs in all four.
            case 101:
                String CalFeedsStr = AdsConfig.getInstance(context).getString("cpu.cool.result.feeds.str", "");
                long TimeOut = AdsConfig.getInstance(context).getInt("cpu.cool.result.feeds.timeout.second", 15) * 1000L;
                int FbEnable = AdsConfig.getInstance(context).getInt("cpu.cool.feeds.check.fb.app.enable", 1);
                if (FbEnable <= 1 && FbEnable >= 0) {
                    fbEnable = FbEnable;
                }
                checkFacebookApp = fbEnable == 1;
                CalItem.checkFacebookApp = checkFacebookApp;
                placementId = "DC-CpuRes-Feeds-0004";
                applyFeedConfig(this.context, placementId);
                feedsLoader = new FeedsLoader(context, placementId).setStrategy(CalFeedsStr, TimeOut).setOptions(CalItem.build());
                return feedsLoader;
            case 102:
                String iFeedsStr = AdsConfig.getInstance(context).getString("boost.result.feeds.str", "");
                long ITimeout = AdsConfig.getInstance(context).getInt("boost.result.feeds.timeout.second", 15) * 1000L;
                int iFbEnable = AdsConfig.getInstance(context).getInt("boost.result.feeds.check.fb.app.enable", 1);
                if (iFbEnable <= 1 && iFbEnable >= 0) {
                    fbEnable = iFbEnable;
                }
                checkFacebookApp = fbEnable == 1;
                CalItem.checkFacebookApp = checkFacebookApp;
                placementId = "DC-BoostRes-Feeds-0006";
                applyFeedConfig(this.context, placementId);
                feedsLoader = new FeedsLoader(context, placementId).setStrategy(iFeedsStr, ITimeout).setOptions(CalItem.build());
                return feedsLoader;
            case 103:
                String tFeedsStr = AdsConfig.getInstance(context).getString("clean.result.feeds.str", "");
                long tTimeout = AdsConfig.getInstance(context).getInt("clean.result.feeds.timeout.second", 15) * 1000L;
                int tiFbEnable = AdsConfig.getInstance(context).getInt("clean.result.feeds.check.fb.app.enable", 1);
                if (tiFbEnable <= 1 && tiFbEnable >= 0) {
                    fbEnable = tiFbEnable;
                }
                checkFacebookApp = fbEnable == 1;
                CalItem.checkFacebookApp = checkFacebookApp;
                placementId = "DC-CleanRes-Feeds-0008";
                applyFeedConfig(this.context, placementId);
                feedsLoader = new FeedsLoader(context, placementId).setStrategy(tFeedsStr, tTimeout).setOptions(CalItem.build());
                return feedsLoader;
            // Any other card type has no feed placement, and the caller gets null.
            default:
                return null;
        }
    }

    /**
     * Reads five values per placement, each key built by AdsConfig.buildKey from the placement id
     * and a suffix, and replaces negative numbers with their defaults. It then either stores a new
     * FrequencyConfig under the placement id or removes the entry, depending on the enabled flag.
     */
    private static void applyFeedConfig(Context context, String placementId) {
        int callSeconds;
        int minCallInterval;
        int count = AdsConfig.getInstance(context.getApplicationContext()).getInt(AdsConfig.buildKey(placementId, "a.f.co"), 10);
        // A negative count falls back to 10, while zero is kept as given; the next count below
        // follows the same rule with a default of 5.
        if (count >= 0) {
            callSeconds = count;
        } else {
            callSeconds = 10;
        }
        long intervalSeconds = AdsConfig.getInstance(context.getApplicationContext()).getLong(AdsConfig.buildKey(placementId, "a.f.in.s"), 1800L);
        // Converts seconds to milliseconds after replacing a negative value with 1800. For
        // example, -5 gives 1800000 and 60 gives 60000.
        long intervalMillis = 1000L * (intervalSeconds < 0L ? 1800L : intervalSeconds);
        int firstCount = AdsConfig.getInstance(context.getApplicationContext()).getInt(AdsConfig.buildKey(placementId, "a.f.f.co"), 5);
        if (firstCount >= 0) {
            minCallInterval = firstCount;
        } else {
            minCallInterval = 5;
        }
        long delaySeconds = AdsConfig.getInstance(context.getApplicationContext()).getLong(AdsConfig.buildKey(placementId, "a.f.pr.s"), 600L);
        // Same rule with a default of 600, so a missing key gives 600000 ms.
        long delayMillis = 1000L * (delaySeconds < 0L ? 600L : delaySeconds);
        // Only an exact 1 enables the limits; any other value, including the default 0, removes
        // the placement's entry below.
        boolean enabled = AdsConfig.getInstance(context.getApplicationContext()).getInt(AdsConfig.buildKey(placementId, "a.f.en"), 0) == 1;
        FrequencyManager manager = FrequencyManager.getInstance();
        // Arguments in order: interval in milliseconds, the first count, the second count, then
        // the delay in milliseconds.
        FrequencyConfig config = new FrequencyConfig(intervalMillis, callSeconds, minCallInterval, delayMillis);
        // The manager's map is shared across placements, so both the put and the remove happen
        // under its monitor to avoid interleaving with other updates that lock it.
        synchronized (manager.configs) {
            if (enabled) {
                manager.configs.put(placementId, config);
            } else {
                manager.configs.remove(placementId);
            }
        }
    }

    @Override
    public final void loadCards(List<CardItem<?>> list) {
        // The base adapter fills the list first, and the fixed indices below count positions in
        // that filled list. Inserts run in order: 4, then 7, then 10 upward, then the rate-us
        // slot, so each later index includes the cards inserted before it.
        super.loadCards(list);
        Context appContext = this.context.getApplicationContext();
        switch (this.cardType) {
            case 100:
                // The factory may return null, and then no card is inserted. The second argument
                // is 1, 2, 4 and 3 for types 100 to 103.
                final QuickChargeCardModel quickChargeCard = QuickChargeCardFactory.create(appContext, 1);
                if (quickChargeCard != null) {
                    final CardItem item = CardItems.toItem(quickChargeCard);
                    // One listener serves both the card body and its button.
                    quickChargeCard.buttonListener = quickChargeCard.clickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Saves the preference as the string "true", then edits the card model
                            // in place and asks the fragment's list to redraw just that item. The
                            // redraw is skipped when the card list is null, but the preference
                            // write and the stats log still happen.
                            TaskPrefs.putString(appContext, "charging_locker_enable", "true");
                            quickChargeCard.title = context.getString(R.string.boost_charging_locker_item_title_enable);
                            quickChargeCard.actionVisible = false;
                            if (fragment.cardList != null) {
                                fragment.cardList.adapter.notifyItemChanged(item);
                            }
                            StatsLogger.log(10088, 1);
                        }
                    };
                    // Position 4 is in the list as filled by super.loadCards; the later inserts
                    // count this card when it was added.
                    ListUtils.insert(list, 4, item);
                }
                // The list is created empty here, so the loop does not run, i stays 10, and the
                // rate-us card goes to index 11.
                List arrayList = new ArrayList();
                int i = 10;
                if (!arrayList.isEmpty()) {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        ListUtils.insert(list, i, CardItems.toItem((ItemModel) iterator.next()));
                        i++;
                    }
                }
                // Leaves one slot after the last inserted item. With n items inserted from index
                // 10, i ends at 10 + n and the rate-us card lands at 11 + n.
                int rateIndex = i + 1;
                RateUsCardModel rateUsCard = RateUsCardFactory.create(appContext);
                if (rateUsCard != null) {
                    ListUtils.insert(list, rateIndex, CardItems.toItem(rateUsCard));
                    return;
                }
                return;
            case 101:
                // Same quick-charge card and listener as type 100, created with argument 2.
                final QuickChargeCardModel quickChargeCard2 = QuickChargeCardFactory.create(appContext, 2);
                if (quickChargeCard2 != null) {
                    final CardItem item2 = CardItems.toItem(quickChargeCard2);
                    quickChargeCard2.buttonListener = quickChargeCard2.clickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            TaskPrefs.putString(appContext, "charging_locker_enable", "true");
                            quickChargeCard2.title = context.getString(R.string.boost_charging_locker_item_title_enable);
                            quickChargeCard2.actionVisible = false;
                            if (fragment.cardList != null) {
                                fragment.cardList.adapter.notifyItemChanged(item2);
                            }
                            StatsLogger.log(10088, 1);
                        }
                    };
                    ListUtils.insert(list, 4, item2);
                }
                // Type 101 adds a text card with the default CardText content at position 7, after
                // the quick-charge insert at 4.
                TextCardModel textCardModel = new TextCardModel();
                textCardModel.content = CardText.DEFAULT;
                ListUtils.insert(list, 7, CardItems.toItem(textCardModel));
                arrayList = new ArrayList();
                i = 10;
                if (!arrayList.isEmpty()) {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        ListUtils.insert(list, i, CardItems.toItem((ItemModel) iterator.next()));
                        i++;
                    }
                }
                rateIndex = i + 1;
                rateUsCard = RateUsCardFactory.create(appContext);
                if (rateUsCard != null) {
                    ListUtils.insert(list, rateIndex, CardItems.toItem(rateUsCard));
                    return;
                }
                return;
            case 102:
                // Same quick-charge card and listener again, created with argument 4.
                final QuickChargeCardModel quickChargeCard3 = QuickChargeCardFactory.create(appContext, 4);
                if (quickChargeCard3 != null) {
                    final CardItem item3 = CardItems.toItem(quickChargeCard3);
                    quickChargeCard3.buttonListener = quickChargeCard3.clickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            TaskPrefs.putString(appContext, "charging_locker_enable", "true");
                            quickChargeCard3.title = context.getString(R.string.boost_charging_locker_item_title_enable);
                            quickChargeCard3.actionVisible = false;
                            if (fragment.cardList != null) {
                                fragment.cardList.adapter.notifyItemChanged(item3);
                            }
                            StatsLogger.log(10088, 1);
                        }
                    };
                    ListUtils.insert(list, 4, item3);
                }
                TextCardModel textCardModel2 = new TextCardModel();
                // A null title marks that no scene text was chosen, which the fallback check below
                // tests.
                textCardModel2.title = null;
                // Scene text is used when the scene config enables it; otherwise the test mode
                // below may still choose it.
                if (SceneHelper.isSceneEnabled(appContext, this.ultronConfig)) {
                    textCardModel2.title = this.context.getString(R.string.result_list_scene_card_title);
                    textCardModel2.description = this.context.getString(R.string.result_list_scene_card_desc);
                } else {
                    // otherwise shown to about half of the users when the test is on
                    if (SceneHelper.isSceneTestEnabled()) {
                        // The parity of milliseconds since boot decides on each load, so the same
                        // user can see either card on different runs.
                        if (SystemClock.elapsedRealtime() % 2L == 0L) {
                            textCardModel2.title = this.context.getString(R.string.result_list_scene_card_title);
                            textCardModel2.description = this.context.getString(R.string.result_list_scene_card_desc);
                        }
                    }
                }
                // Any path that set no scene title ends with the game-boost title and tips, so the
                // card always has text.
                if (textCardModel2.title == null) {
                    textCardModel2.title = this.context.getString(R.string.cpu_cleaner_game_boost_result_card_title);
                    textCardModel2.description = this.context.getString(R.string.cpu_cleaner_game_boost_result_card_tips);
                }
                // Inserted at 7 whichever title was chosen.
                ListUtils.insert(list, 7, CardItems.toItem(textCardModel2));
                arrayList = new ArrayList();
                i = 10;
                if (!arrayList.isEmpty()) {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        ListUtils.insert(list, i, CardItems.toItem((ItemModel) iterator.next()));
                        i++;
                    }
                }
                rateIndex = i + 1;
                rateUsCard = RateUsCardFactory.create(appContext);
                if (rateUsCard != null) {
                    ListUtils.insert(list, rateIndex, CardItems.toItem(rateUsCard));
                    return;
                }
                return;
            case 103:
                // Same quick-charge card and listener, created with argument 3.
                final QuickChargeCardModel quickChargeCard4 = QuickChargeCardFactory.create(appContext, 3);
                if (quickChargeCard4 != null) {
                    final CardItem item4 = CardItems.toItem(quickChargeCard4);
                    quickChargeCard4.buttonListener = quickChargeCard4.clickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            TaskPrefs.putString(appContext, "charging_locker_enable", "true");
                            quickChargeCard4.title = context.getString(R.string.boost_charging_locker_item_title_enable);
                            quickChargeCard4.actionVisible = false;
                            if (fragment.cardList != null) {
                                fragment.cardList.adapter.notifyItemChanged(item4);
                            }
                            StatsLogger.log(10088, 1);
                        }
                    };
                    ListUtils.insert(list, 4, item4);
                }
                // Type 103 adds no text card; with this list empty, index stays 10 and the rate-us
                // card goes to index 11.
                List cleanItems = new ArrayList();
                int index = 10;
                if (!cleanItems.isEmpty()) {
                    Iterator iterator = cleanItems.iterator();
                    while (iterator.hasNext()) {
                        ListUtils.insert(list, index, CardItems.toItem((ItemModel) iterator.next()));
                        index++;
                    }
                }
                rateIndex = index + 1;
                rateUsCard = RateUsCardFactory.create(appContext);
                if (rateUsCard != null) {
                    ListUtils.insert(list, rateIndex, CardItems.toItem(rateUsCard));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void bindViewHolder(CardItem<?> item, BaseViewHolder holder, int position) {
        // items with a positive ad type are bound by the base adapter
        if (item.adType > 0) {
            super.bindViewHolder(item, holder, position);
            return;
        }
        // A failed cast or bind, such as a holder that does not match the model's type, is caught
        // and ignored. The item's view stays unbound instead of crashing the list.
        try {
            ((CardViewHolder) holder).bind((CardModel) item.data);
        } catch (Exception e) {
        }
    }

    @Override
    public final String getProductId() {
        // Fixed product id reported to the feed base class.
        return "370";
    }

    @Override
    public final void dispatchAction(Context c, String s) {
        // Wraps the action string as the request target and hands it to ActionDispatcher with the
        // caller's context.
        ActionRequest param = new ActionRequest();
        param.target = s;
        ActionDispatcher.dispatch(c, param);
    }
}
