/*
 * Hard-coded int constants named for four icon views: top, bottom, left and right.
 */
package res.ids;

public final class IconIds {
    public static final int utvBottomIconView = 2131364468;
    public static final int utvLeftIconView = 2131364469;
    public static final int utvRightIconView = 2131364470;
    public static final int utvTopIconView = 2131364471;
}
