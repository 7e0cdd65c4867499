package cn.fenvonor.news.event;

/** Event carrying whether the network can be reached; false makes the main screen offer settings. */
public class FlagHolder {
    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
