package androidx.lifecycle.runtime;

public final class R {

    public static final class id_2 {
        public static int view_tree_lifecycle_owner = 2131429188;

        private id_2() {
        }
    }

    private R() {
    }
}
