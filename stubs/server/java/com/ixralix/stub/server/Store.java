/*
 * Loads a JSON seed, from a given file or from /seed.json on the class path, into in-memory lists
 * of users, suppliers, customers, soles, products, orders, stock, messages and feedback. It then
 * patches the data: picture paths starting with "/" get the base URL, order lines take missing
 * specifications and prices from their product, and deliver orders with no receiver name copy the
 * receiver from their supply order. Lookups scan a list in order and return the first match or
 * null. The public synchronized methods return fresh Gson trees built from the current objects, so
 * tests can read state without changing what is held.
 */
package com.ixralix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the backend's database: the seed (seed.json: users, factories, customers, soles,
 * products, customer/supply/deliver orders, stock, messages) held in memory and changed by the
 * requests while the server runs. The public methods give tests a read-only copy of what it holds.
 */
public final class Store
{
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User
    {
        String id, account, password, userName, phone, supplierId;
        int role;
    }

    static class Supplier
    {
        String id, name, contact, phone, address;
    }

    static class Customer
    {
        String customerId, customerName, customerReceiver, customerPhone, customerAddress;
    }

    static class Sole
    {
        String soleId, soleName, colour, picUrl;
    }

    static class Product
    {
        String productId, productName, picUrl, unitPrice, cost, soleId;
        int type, specifications;
        List<String> colourList, yardsList;
    }

    static class Line
    {
        String productId, colour, yards, unitPrice, cost;
        int piece, specifications;
    }

    static class CustomerOrder
    {
        String id, customerId, merchandiserId, createTime, shippingTime, customerReceiver, customerPhone, customerAddress;
        int type, status, overdueFlag;
        List<Line> productInfoList;
    }

    static class SupplyOrder
    {
        String id, customerOrderId, supplierId, receiverSupplierId, createTime, shippingTime;
        String receiverName, receiverPhone, receiverAddress;
        int type, status, overdueFlag;
        List<Line> productInfoList;
    }

    static class DeliverOrder
    {
        String id, supplyOrderId, createTime, shippingTime, receiverName, receiverPhone, receiverAddress;
        String remark, shippingOrderNo, shippingOrderPic;
        int status, overdueFlag;
        List<Line> productList;
    }

    static class Sku
    {
        String id, colour, yards;
        int piece, specifications;
    }

    static class StockRecord
    {
        String modifyTime, colour, yards;
        int piece, specifications, type;
    }

    static class StockItem
    {
        String id, supplierId, productId, modifyTime;
        int type;
        List<Sku> skus = new ArrayList<>();
        List<StockRecord> records = new ArrayList<>();
    }

    static class Feedback
    {
        String userId, content, createTime;
    }

    List<User> users = new ArrayList<>();
    List<Supplier> suppliers = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<Sole> soles = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<CustomerOrder> customerOrders = new ArrayList<>();
    List<SupplyOrder> supplyOrders = new ArrayList<>();
    List<DeliverOrder> deliverOrders = new ArrayList<>();
    List<StockItem> stocks = new ArrayList<>();
    List<JsonObject> messages = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    transient Map<String, byte[]> files = new HashMap<>();

    /**
     * Reads the seed from a file, or from "/seed.json" on the class path when seed is null.
     * Picture paths starting with "/" are made absolute against baseUrl.
     */
    static Store load(Path seed, String baseUrl) throws IOException
    {
        Store s;
        try (InputStream in = seed != null ? Files.newInputStream(seed) : Store.class.getResourceAsStream("/seed.json"))
        {
            if (in == null)
            {
                throw new IOException("seed.json not found on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
            {
                s = GSON.fromJson(reader, Store.class);
            }
        }
        s.files = new HashMap<>();
        for (Product p : s.products)
        {
            p.picUrl = absolute(p.picUrl, baseUrl);
        }
        for (Sole sole : s.soles)
        {
            sole.picUrl = absolute(sole.picUrl, baseUrl);
        }
        for (CustomerOrder o : s.customerOrders)
        {
            s.fill(o.productInfoList);
        }
        for (SupplyOrder o : s.supplyOrders)
        {
            s.fill(o.productInfoList);
        }
        for (DeliverOrder d : s.deliverOrders)
        {
            s.fill(d.productList);
            d.shippingOrderPic = absolute(d.shippingOrderPic, baseUrl);
            SupplyOrder o = s.supplyOrder(d.supplyOrderId);
            if (d.receiverName == null && o != null)
            {
                d.receiverName = o.receiverName;
                d.receiverPhone = o.receiverPhone;
                d.receiverAddress = o.receiverAddress;
            }
        }
        return s;
    }

    private static String absolute(String url, String baseUrl)
    {
        return url != null && url.startsWith("/") ? baseUrl + url : url;
    }

    /**
     * Lines take the specifications and prices of their product where the seed leaves them out.
     */
    void fill(List<Line> lines)
    {
        for (Line l : lines)
        {
            Product p = product(l.productId);
            if (p != null)
            {
                l.specifications = l.specifications > 0 ? l.specifications : p.specifications;
                l.unitPrice = l.unitPrice != null ? l.unitPrice : p.unitPrice;
                l.cost = l.cost != null ? l.cost : p.cost;
            }
        }
    }

    static <T> T find(List<T> list, Predicate<T> test)
    {
        for (T t : list)
        {
            if (test.test(t))
            {
                return t;
            }
        }
        return null;
    }

    User user(String id)
    {
        return find(users, u -> u.id.equals(id));
    }

    User userByAccount(String account)
    {
        return find(users, u -> u.account.equals(account));
    }

    Supplier supplier(String id)
    {
        return find(suppliers, x -> x.id.equals(id));
    }

    Customer customer(String id)
    {
        return find(customers, x -> x.customerId.equals(id));
    }

    Sole sole(String id)
    {
        return find(soles, x -> x.soleId.equals(id));
    }

    Product product(String id)
    {
        return find(products, x -> x.productId.equals(id));
    }

    CustomerOrder customerOrder(String id)
    {
        return find(customerOrders, x -> x.id.equals(id));
    }

    SupplyOrder supplyOrder(String id)
    {
        return find(supplyOrders, x -> x.id.equals(id));
    }

    DeliverOrder deliverOrder(String id)
    {
        return find(deliverOrders, x -> x.id.equals(id));
    }

    StockItem stock(String supplierId, String productId)
    {
        return find(stocks, x -> x.supplierId.equals(supplierId) && x.productId.equals(productId));
    }

    // ---- read-only look for tests: copies of what the server holds now (null when unknown) ----

    public synchronized JsonObject customerOrderState(String id)
    {
        return copy(customerOrder(id));
    }

    public synchronized JsonObject supplyOrderState(String id)
    {
        return copy(supplyOrder(id));
    }

    public synchronized JsonObject deliverOrderState(String id)
    {
        return copy(deliverOrder(id));
    }

    public synchronized JsonObject stockState(String supplierId, String productId)
    {
        return copy(stock(supplierId, productId));
    }

    public synchronized JsonObject userState(String account)
    {
        return copy(userByAccount(account));
    }

    public synchronized JsonArray feedbackState()
    {
        return GSON.toJsonTree(feedback).getAsJsonArray();
    }

    private static JsonObject copy(Object o)
    {
        JsonElement e = o == null ? null : GSON.toJsonTree(o);
        return e == null ? null : e.getAsJsonObject();
    }
}
