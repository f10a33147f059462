/* Stand-in for the MdStream SDK's obfuscated logger classes (package a.a.a, not on Maven Central; not rebuilt): the log adapter the SDK subclasses. */
package a.a.a;

import com.dm.logger.LogAdapter;

public class a_2 implements LogAdapter {

    private final f_2 formatStrategy;

    public a_2(f_2 formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }
}
