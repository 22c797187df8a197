/*
 * Plain holder of public item fields: strings plus an integer price.
 */
package com.jalrevio.gx.Model;

public class Items {
    public String name,id,product_id,product_name,qty,descr,last_maintains;
    public int price;

    public Items() {
    }
}
