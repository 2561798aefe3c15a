package unnamed;

import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Logs an earned reward; completion is reported by the rewarded ad's full-screen callback. */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final int kind;

    public RewardEarnedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Ads_Utils.setAnalyticsLog("rewarded_ad", "reward earned: " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
