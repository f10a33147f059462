/* Stand-in for the MdStream SDK's obfuscated logger classes (package a.a.a, not on Maven Central; not rebuilt): the log format and its settings. */
package a.a.a;

public class f_2 {

    private final a_2 settings;

    public f_2(a_2 settings) {
        this.settings = settings;
    }

    /** The format settings: a and b method counts, c thread info, d output, e tag. */
    public static class a_2 {
        public int a;
        public int b;
        public boolean c;
        public d_2 d;
        public String e;
    }
}
