/*
 * Constants for the two reward icon drawable ids, taken from the fully qualified R class.
 */
package res;

public final class Drawables {
    public static final int defaultRewardIcon = k.s.R.drawable.mx_default_reward_icon;
    public static final int altRewardIcon = k.s.R.drawable.mx_alt_reward_icon;
}
