/* Stand-in for the MdStream SDK's obfuscated logger classes (package a.a.a, not on Maven Central; not rebuilt): the log output. */
package a.a.a;

public class d_2 {
}
