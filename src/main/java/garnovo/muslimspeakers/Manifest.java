/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package garnovo.muslimspeakers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "garnovo.muslimspeakers.permission.C2D_MESSAGE";
    }
}
