package cn.melrinor.llmj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
