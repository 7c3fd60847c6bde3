/*
 * Holds the two subscription product ids that BillingManager.init also lists.
 */
package app.billing.purchase;

public class ProductIds {
    public static String yearSku = "downloaderforfb.year.3";
    public static String monthSku = "downloaderforfb.month.3";
}
