/*
 * Holds one pass's name, id, amount and validity as given to the constructor. Getters expose all
 * of these except name, and amount is a boxed Double that can hold null.
 */
package buzz.binge.mobile.screen.subscription;

public class PassDataDetails {
    String name;
    int id;
    Double amount;
    int validity;

    public PassDataDetails(String name, int id, Double amount, int validity) {
        this.name = name;
        this.id = id;
        this.amount = amount;
        this.validity = validity;
    }

    public int getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public int getValidity() {
        return validity;
    }

}
