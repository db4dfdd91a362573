/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package electric.screen.prank.brokencrack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="electric.screen.prank.brokencrack.permission.C2D_MESSAGE";
    }
}
