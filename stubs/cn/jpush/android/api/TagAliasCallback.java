// Stand-in for the JPush client SDK, which no registry here serves: only what PushUtil calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
