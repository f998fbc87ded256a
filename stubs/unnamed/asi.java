// Stand-in for the licence library's obfuscator (salt, package name, device id).
package unnamed;

public class asi {
    public asi(byte[] salt, String packageName, String deviceId) {
    }
}
