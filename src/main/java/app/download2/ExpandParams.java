package app.download2;

/**
 * The strings start empty, not null, and expandType starts at 0.
 */
public final class ExpandParams {
    /**
     * expand params expandType
     */
    public int expandType;

    /**
     * expand params 1
     */
    public String expandParam1 = "";

    /**
     * expand params 2
     */
    public String expandParam2 = "";

    /**
     * expand params 3
     */
    public String expandParam3 = "";
}
