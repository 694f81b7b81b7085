package com.ixralix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixralix.javacode.app.AppConfig;
import com.ixralix.stub.server.Store.Customer;
import com.ixralix.stub.server.Store.CustomerOrder;
import com.ixralix.stub.server.Store.DeliverOrder;
import com.ixralix.stub.server.Store.Feedback;
import com.ixralix.stub.server.Store.Line;
import com.ixralix.stub.server.Store.Product;
import com.ixralix.stub.server.Store.Sku;
import com.ixralix.stub.server.Store.Sole;
import com.ixralix.stub.server.Store.StockItem;
import com.ixralix.stub.server.Store.StockRecord;
import com.ixralix.stub.server.Store.Supplier;
import com.ixralix.stub.server.Store.SupplyOrder;
import com.ixralix.stub.server.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the backend's endpoints: login and tokens, and the work behind each /app/... path,
 * done on the Store.
 */
final class Backend
{
    interface Handler
    {
        Object handle(Req r);
    }

    /**
     * Request parameters (one JSON object whatever the encoding), uploaded files, and the caller.
     */
    static final class Req
    {
        final JsonObject json = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        User user;
        String token;
        String id;

        String str(String key)
        {
            JsonElement e = json.get(key);
            if (e == null || e.isJsonNull())
            {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        Integer integer(String key)
        {
            String v = str(key);
            if (v == null || v.isEmpty() || "null".equals(v))
            {
                return null;
            }
            try
            {
                return new BigDecimal(v).intValueExact();
            } catch (ArithmeticException | NumberFormatException e)
            {
                throw fail("参数格式错误：" + key);
            }
        }

        int integer(String key, int def)
        {
            Integer v = integer(key);
            return v != null ? v : def;
        }

        <T> T body(Class<T> cls)
        {
            return Store.GSON.fromJson(json, cls);
        }
    }

    static final class Fail extends RuntimeException
    {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg)
        {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class Download
    {
        final String name;
        final byte[] bytes;

        Download(String name, byte[] bytes)
        {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static class OrderBody
    {
        String merchandiserId, customerId, shippingTime, customerReceiver, customerPhone, customerAddress;
        Integer type;
        List<Line> productInfoList;
    }

    static class PartsBody
    {
        String supplyOrderId, receiverName, receiverPhone, receiverAddress, shippingOrderNo, shippingOrderPic;
        List<Line> productList;
    }

    static class StorageBody
    {
        List<Sku> storageList;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store s;
    private final String baseUrl;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> byId = new LinkedHashMap<>();

    Backend(Store store, String baseUrl)
    {
        this.s = store;
        this.baseUrl = baseUrl;
        exact.put("/app/sys/login", this::login);
        exact.put("/app/sys/logout", r ->
        {
            tokens.remove(r.token);
            return "退出登录成功";
        });
        exact.put("/app/user/info/update", this::updateUser);
        exact.put("/app/user/info/password/update", this::updatePassword);
        exact.put("/app/user/info/merchandiser/list", r -> slice(r, s.users.stream().filter(u -> u.role == 4)
                .map(u -> map("merchandiserId", u.id, "merchandiserName", u.userName)).collect(Collectors.toList())));
        exact.put("/app/customer/info/search", r -> slice(r, s.customers.stream()
                .filter(c -> contains(c.customerName, r.str("customerName"))).collect(Collectors.toList())));
        exact.put("/app/customer/order/page", this::customerOrderPage);
        exact.put("/app/customer/order/add", this::addCustomerOrder);
        exact.put("/app/customer/order/invoice/page", r -> deliverPage(r, ofCustomerOrder(r.str("customerOrderId"))));
        exact.put("/app/supply/order/invoice/page", r -> deliverPage(r, ofSupplyOrder(r, r.str("supplyOrderId"))));
        exact.put("/app/invoice/info/page", this::factoryDeliverPage);
        exact.put("/app/invoice/info/add/credential", r -> addCredential(r, 1));
        exact.put("/app/sole/invoice/info/add/credential", r -> addCredential(r, 0));
        exact.put("/app/sole/invoice/info/shipment/entry", this::deliverParts);
        exact.put("/app/sole/invoice/info/wait/receive/page", this::partsReceivePage);
        exact.put("/app/supply/order/page", this::supplyOrderPage);
        exact.put("/app/product/info/search", this::productPage);
        exact.put("/app/news/info/page", this::messagePage);
        exact.put("/app/stock/info/page", this::stockPage);
        exact.put("/app/stock/info/detail", r -> stockDetail(ownStock(r)));
        exact.put("/app/stock/info/change/detail", this::stockRecords);
        exact.put("/app/stock/info/storage/show", this::storageShow);
        exact.put("/app/stock/info/storage/product", this::storageProduct);
        exact.put("/app/fdfs/upload/picture", this::upload);
        exact.put("/app/feedback/add", this::addFeedback);
        byId.put("/app/customer/order/detail/", r -> customerOrderDetail(need(s.customerOrder(r.id), "订单不存在")));
        byId.put("/app/customer/order/invoice/spot/", r -> spot(ofCustomerOrder(r.id)));
        byId.put("/app/customer/order/deliver/", this::customerOrderProgress);
        byId.put("/app/supply/order/deliver/", r -> supplyOrderProgress(ownSupplyOrder(r, r.id)));
        byId.put("/app/supply/order/detail/", r -> supplyOrderDetail(ownSupplyOrder(r, r.id)));
        byId.put("/app/supply/order/confirm/", this::confirmSupplyOrder);
        byId.put("/app/supply/order/export/", this::exportSupplyOrder);
        byId.put("/app/supply/order/invoice/spot/", r -> spot(ofSupplyOrder(r, r.id)));
        byId.put("/app/invoice/info/info/confirm/", this::confirmReceived);
        byId.put("/app/invoice/info/export/", r -> exportDeliverOrder(r, 1));
        byId.put("/app/sole/invoice/info/export/", r -> exportDeliverOrder(r, 0));
        byId.put("/app/invoice/info/deliver/product/", this::deliverProduct);
        byId.put("/app/sole/invoice/info/receive/", this::receiveParts);
        byId.put("/app/supplier/info/", r -> supplierInfo(need(s.supplier(r.id), "工厂不存在")));
    }

    Object call(String path, Req r, String token)
    {
        synchronized (s)
        {
            if (!"/app/sys/login".equals(path))
            {
                String userId = token == null ? null : tokens.get(token);
                r.user = userId == null ? null : s.user(userId);
                if (r.user == null)
                {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                r.token = token;
            }
            Handler h = exact.get(path);
            for (Map.Entry<String, Handler> e : byId.entrySet())
            {
                String rest = path.startsWith(e.getKey()) ? path.substring(e.getKey().length()) : "";
                if (h == null && !rest.isEmpty() && rest.indexOf('/') < 0)
                {
                    h = e.getValue();
                    r.id = rest;
                }
            }
            if (h == null)
            {
                throw new Fail(404, "接口不存在：" + path);
            }
            return h.handle(r);
        }
    }

    // ---------------------------------------------------------------- users

    private Object login(Req r)
    {
        String account = r.str("account");
        String password = r.str("password");
        if (blank(account) || blank(password))
        {
            throw fail("请输入账号和密码");
        }
        User u = s.userByAccount(account);
        if (u == null || !u.password.equals(decrypt(password)))
        {
            throw fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Supplier f = u.supplierId == null ? null : s.supplier(u.supplierId);
        return map("id", u.id, "account", u.account, "userName", u.userName, "phone", u.phone, "role", u.role,
                "supplierId", u.supplierId, "supplierName", f == null ? null : f.name, "token", token);
    }

    /**
     * The app's password cipher: AES/ECB/PKCS5Padding, key = Base64 of AppConfig.ENCRYPT_KEY, Base64 text.
     */
    static String decrypt(String base64)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(AppConfig.ENCRYPT_KEY), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            return null;
        }
    }

    private User self(Req r)
    {
        String userId = r.str("userId");
        if (userId != null && !userId.equals(r.user.id))
        {
            throw fail("只能修改自己的账号信息");
        }
        return r.user;
    }

    private Object updateUser(Req r)
    {
        User u = self(r);
        String name = r.str("userName");
        String phone = r.str("phone");
        if (blank(name) || blank(phone))
        {
            throw fail(blank(name) ? "昵称不能为空" : "手机号不能为空");
        }
        u.userName = name;
        u.phone = phone;
        return "修改成功";
    }

    private Object updatePassword(Req r)
    {
        User u = self(r);
        String old = decrypt(Objects.toString(r.str("oldPassword"), ""));
        String next = decrypt(Objects.toString(r.str("newPassword"), ""));
        if (!u.password.equals(old))
        {
            throw fail("原密码错误");
        }
        if (blank(next))
        {
            throw fail("新密码不能为空");
        }
        u.password = next;
        return "修改成功";
    }

    private Object addFeedback(Req r)
    {
        String content = r.str("content");
        if (blank(content))
        {
            throw fail("反馈内容不能为空");
        }
        Feedback f = new Feedback();
        f.userId = r.user.id;
        f.content = content;
        f.createTime = now();
        s.feedback.add(f);
        return "提交成功";
    }

    private Object supplierInfo(Supplier f)
    {
        return map("id", f.id, "supplierName", f.name, "contactName", f.contact, "phone", f.phone, "address", f.address);
    }

    private Object upload(Req r)
    {
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0)
        {
            throw fail("请选择要上传的图片");
        }
        String original = r.fileNames.get("file");
        int dot = original.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? original.substring(dot).toLowerCase() : ".jpg");
        s.files.put(name, bytes);
        return baseUrl + "/files/" + name;
    }

    // ---------------------------------------------------------------- customer orders

    private Object customerOrderPage(Req r)
    {
        String name = r.str("customerName");
        Integer status = r.integer("status");
        List<CustomerOrder> list = s.customerOrders.stream()
                .filter(o -> status == null || status == -1 || o.status == status)
                .filter(o -> r.user.role != 4 || r.user.id.equals(o.merchandiserId))
                .filter(o -> contains(s.customer(o.customerId).customerName, name))
                .sorted(Comparator.comparing((CustomerOrder o) -> o.createTime).reversed())
                .collect(Collectors.toList());
        return page(r, list, this::customerOrderItem);
    }

    private Map<String, Object> customerOrderItem(CustomerOrder o)
    {
        return map("id", o.id, "type", o.type, "createTime", o.createTime, "shippingTime", o.shippingTime,
                "customerName", s.customer(o.customerId).customerName, "productNum", productNum(o.productInfoList),
                "totalPiece", pieces(o.productInfoList), "totalPair", pairs(o.productInfoList),
                "orderSumPrice", money(o.productInfoList, false), "overdueFlag", o.overdueFlag,
                "overdue", o.overdueFlag == 1, "status", o.status, "picUrl", pictures(o.productInfoList));
    }

    private Object customerOrderDetail(CustomerOrder o)
    {
        Customer c = s.customer(o.customerId);
        User m = s.user(o.merchandiserId);
        Map<String, Object> bean = customerOrderItem(o);
        bean.remove("picUrl");
        bean.putAll(map("customerId", o.customerId, "customerName", c.customerName, "merchandiserId", o.merchandiserId,
                "merchandiserName", m == null ? null : m.userName, "customerReceiver", o.customerReceiver,
                "customerPhone", o.customerPhone, "customerAddress", o.customerAddress,
                "productInfoList", lines(o.productInfoList)));
        return bean;
    }

    private Object addCustomerOrder(Req r)
    {
        if (r.user.role != 1 && r.user.role != 3)
        {
            throw fail("当前账号不能创建客户订单");
        }
        OrderBody b = r.body(OrderBody.class);
        User follower = b.merchandiserId == null ? null : s.user(b.merchandiserId);
        if (follower == null || follower.role != 4)
        {
            throw fail("请选择跟单员");
        }
        need(b.customerId == null ? null : s.customer(b.customerId), "客户不存在");
        if (blank(b.shippingTime))
        {
            throw fail("请选择交货日期");
        }
        if (blank(b.customerReceiver) || blank(b.customerPhone) || blank(b.customerAddress))
        {
            throw fail("请填写收货人、联系电话和收货地址");
        }
        int type = b.type == null ? -1 : b.type;
        if (type != 0 && type != 1)
        {
            throw fail("订单类型错误");
        }
        if (b.productInfoList == null || b.productInfoList.isEmpty())
        {
            throw fail("请选择产品");
        }
        List<Line> lines = new ArrayList<>();
        for (Line in : b.productInfoList)
        {
            Product p = need(in.productId == null ? null : s.product(in.productId), "产品不存在：" + in.productId);
            if (p.type != type)
            {
                throw fail("产品类型与订单类型不符：" + p.productName);
            }
            if (!p.colourList.contains(in.colour) || !p.yardsList.contains(in.yards))
            {
                throw fail("产品规格不存在：" + p.productName + " " + in.colour + "/" + in.yards);
            }
            if (in.piece < 1 || in.piece > 9999)
            {
                throw fail("件数应在1到9999之间：" + p.productName);
            }
            Line l = new Line();
            l.productId = p.productId;
            l.colour = in.colour;
            l.yards = in.yards;
            l.piece = in.piece;
            lines.add(l);
        }
        s.fill(lines);
        CustomerOrder o = new CustomerOrder();
        o.id = newId("KH", s.customerOrders.size(), id -> s.customerOrder(id) != null);
        o.type = type;
        o.status = 0;
        o.customerId = b.customerId;
        o.merchandiserId = b.merchandiserId;
        o.createTime = now();
        o.shippingTime = b.shippingTime;
        o.customerReceiver = b.customerReceiver;
        o.customerPhone = b.customerPhone;
        o.customerAddress = b.customerAddress;
        o.productInfoList = lines;
        s.customerOrders.add(o);
        return o.id;
    }

    /**
     * Deliver orders of the supply orders made for a customer order.
     */
    private Predicate<DeliverOrder> ofCustomerOrder(String id)
    {
        CustomerOrder o = need(id == null ? null : s.customerOrder(id), "订单不存在");
        return d -> o.id.equals(s.supplyOrder(d.supplyOrderId).customerOrderId);
    }

    private Object customerOrderProgress(Req r)
    {
        CustomerOrder o = need(s.customerOrder(r.id), "订单不存在");
        Predicate<DeliverOrder> of = ofCustomerOrder(o.id);
        return progress(o.productInfoList, issued(o.productInfoList,
                d -> d.status >= 1 && d.status <= 2 && type(d) == 1 && of.test(d)));
    }

    // ---------------------------------------------------------------- supply orders

    private boolean factory(User u)
    {
        return u.role == 5 || u.role == 6;
    }

    private SupplyOrder ownSupplyOrder(Req r, String id)
    {
        SupplyOrder o = need(id == null ? null : s.supplyOrder(id), "订单不存在");
        if (factory(r.user) && !o.supplierId.equals(r.user.supplierId))
        {
            throw fail("无权操作其他工厂的订单");
        }
        return o;
    }

    private Predicate<DeliverOrder> ofSupplyOrder(Req r, String id)
    {
        SupplyOrder o = ownSupplyOrder(r, id);
        return d -> d.supplyOrderId.equals(o.id);
    }

    private Object supplyOrderPage(Req r)
    {
        String name = r.str("supplierName");
        String supplierId = factory(r.user) ? r.user.supplierId : r.str("supplierId");
        Integer status = r.integer("status");
        Integer type = r.integer("type");
        List<SupplyOrder> list = s.supplyOrders.stream()
                .filter(o -> status == null || status == -1 || o.status == status)
                .filter(o -> type == null || o.type == type)
                .filter(o -> blank(supplierId) || o.supplierId.equals(supplierId))
                .filter(o -> contains(s.supplier(o.supplierId).name, name))
                .sorted(Comparator.comparing((SupplyOrder o) -> o.createTime).reversed())
                .collect(Collectors.toList());
        return page(r, list, this::supplyOrderItem);
    }

    private Map<String, Object> supplyOrderItem(SupplyOrder o)
    {
        return map("id", o.id, "type", o.type, "status", o.status, "customerOrderId", Objects.toString(o.customerOrderId, ""),
                "createTime", o.createTime, "shippingTime", o.shippingTime, "overdueFlag", o.overdueFlag,
                "supplierId", o.supplierId, "supplierName", s.supplier(o.supplierId).name,
                "totalPiece", pieces(o.productInfoList), "totalPair", pairs(o.productInfoList),
                "picUrl", pictures(o.productInfoList), "productNum", productNum(o.productInfoList),
                "totalCost", money(o.productInfoList, true));
    }

    private Object supplyOrderDetail(SupplyOrder o)
    {
        Map<String, Object> bean = supplyOrderItem(o);
        bean.remove("picUrl");
        bean.putAll(map("receiverName", o.receiverName, "receiverPhone", o.receiverPhone,
                "receiverAddress", o.receiverAddress, "productInfoList", lines(o.productInfoList)));
        return bean;
    }

    private Object confirmSupplyOrder(Req r)
    {
        if (!factory(r.user))
        {
            throw fail("只有工厂可以确认接单");
        }
        SupplyOrder o = ownSupplyOrder(r, r.id);
        if (o.status != 0)
        {
            throw fail("订单当前状态不能接单");
        }
        o.status = 1;
        return "接单成功";
    }

    private Object supplyOrderProgress(SupplyOrder o)
    {
        return progress(o.productInfoList, issued(o.productInfoList,
                d -> d.status >= 1 && d.status <= 2 && d.supplyOrderId.equals(o.id)));
    }

    /**
     * A supply order is completed once every line has been received in full.
     */
    private void completeIfDone(SupplyOrder o)
    {
        int[] received = issued(o.productInfoList, d -> d.status == 2 && d.supplyOrderId.equals(o.id));
        for (int i = 0; i < received.length; i++)
        {
            if (received[i] < o.productInfoList.get(i).piece)
            {
                return;
            }
        }
        o.status = 2;
    }

    private Object exportSupplyOrder(Req r)
    {
        SupplyOrder o = ownSupplyOrder(r, r.id);
        return csv(o.id, "供货订单", o.productInfoList);
    }

    // ---------------------------------------------------------------- deliver orders

    private int type(DeliverOrder d)
    {
        return s.supplyOrder(d.supplyOrderId).type;
    }

    private Object deliverPage(Req r, Predicate<DeliverOrder> filter)
    {
        List<DeliverOrder> list = s.deliverOrders.stream().filter(filter)
                .sorted(Comparator.comparing((DeliverOrder d) -> d.createTime).reversed())
                .collect(Collectors.toList());
        return page(r, list, this::deliverItem);
    }

    private Map<String, Object> deliverItem(DeliverOrder d)
    {
        return map("id", d.id, "status", d.status, "supplyOrderType", type(d), "supplyOrderId", d.supplyOrderId,
                "createTime", d.createTime, "totalPiece", pieces(d.productList), "totalPair", pairs(d.productList),
                "receiverName", d.receiverName, "receiverPhone", d.receiverPhone, "receiverAddress", d.receiverAddress,
                "shippingTime", d.shippingTime, "remark", d.remark, "shippingOrderNo", d.shippingOrderNo,
                "shippingOrderPic", d.shippingOrderPic, "overdueFlag", d.overdueFlag, "productList", lines(d.productList));
    }

    private Object factoryDeliverPage(Req r)
    {
        String supplierId = factory(r.user) ? r.user.supplierId : r.str("supplierId");
        Integer status = r.integer("status");
        return deliverPage(r, d -> (status == null || status == -100 || d.status == status)
                && (blank(supplierId) || s.supplyOrder(d.supplyOrderId).supplierId.equals(supplierId)));
    }

    private Object partsReceivePage(Req r)
    {
        String supplierId = factory(r.user) ? r.user.supplierId : r.str("supplierId");
        Integer asked = r.integer("status");
        Integer status = asked == null ? null : asked == -2 ? 1 : asked == -1 ? 2 : asked;
        return deliverPage(r, d -> type(d) == 0 && (status == null || d.status == status)
                && (blank(supplierId) || supplierId.equals(s.supplyOrder(d.supplyOrderId).receiverSupplierId)));
    }

    /**
     * The deliver order of the given type (1 product, 0 parts) that the caller's factory sends
     * (or, with receiver set, receives).
     */
    private DeliverOrder ownDeliverOrder(Req r, String id, int type, boolean receiver)
    {
        DeliverOrder d = need(id == null ? null : s.deliverOrder(id), "交付单不存在");
        if (type(d) != type)
        {
            throw fail(type == 1 ? "该交付单不是成品交付单" : "该交付单不是配件交付单");
        }
        SupplyOrder o = s.supplyOrder(d.supplyOrderId);
        if (factory(r.user) && !r.user.supplierId.equals(o.supplierId)
                && !(receiver && r.user.supplierId.equals(o.receiverSupplierId)))
        {
            throw fail("无权操作其他工厂的交付单");
        }
        return d;
    }

    private Object spot(Predicate<DeliverOrder> of)
    {
        long count = s.deliverOrders.stream().filter(d -> d.status == 1 && type(d) == 1 && of.test(d)).count();
        return map("unConfirmCount", count);
    }

    private Object confirmReceived(Req r)
    {
        if (r.user.role != 1 && r.user.role != 2)
        {
            throw fail("只有经理或财务可以确认收货");
        }
        DeliverOrder d = ownDeliverOrder(r, r.id, 1, false);
        if (d.status != 1)
        {
            throw fail("交付单当前状态不能确认收货");
        }
        d.status = 2;
        completeIfDone(s.supplyOrder(d.supplyOrderId));
        return "确认收货成功";
    }

    private Object deliverProduct(Req r)
    {
        DeliverOrder d = ownDeliverOrder(r, r.id, 1, false);
        SupplyOrder o = s.supplyOrder(d.supplyOrderId);
        if (o.status == 3)
        {
            throw fail("订单已取消，不能发货");
        }
        if (d.status != 0)
        {
            throw fail("交付单当前状态不能发货");
        }
        List<Sku> skus = new ArrayList<>();
        for (Line l : d.productList)
        {
            StockItem st = s.stock(o.supplierId, l.productId);
            Sku sku = st == null ? null : Store.find(st.skus, k -> k.colour.equals(l.colour) && k.yards.equals(l.yards));
            if (sku == null || sku.piece < l.piece)
            {
                throw fail("库存不足：" + s.product(l.productId).productName + " " + l.colour + "/" + l.yards);
            }
            skus.add(sku);
        }
        for (int i = 0; i < skus.size(); i++)
        {
            Line l = d.productList.get(i);
            skus.get(i).piece -= l.piece;
            record(s.stock(o.supplierId, l.productId), skus.get(i), l.piece, 1);
        }
        d.status = 1;
        d.shippingTime = LocalDate.now().toString();
        return "发货成功";
    }

    private Object addCredential(Req r, int type)
    {
        DeliverOrder d = ownDeliverOrder(r, r.str("invoiceId"), type, false);
        String no = r.str("shippingOrderNo");
        String pic = r.str("shippingOrderPic");
        if (blank(no) || blank(pic))
        {
            throw fail(blank(no) ? "请输入发货单号" : "请上传发货凭证图片");
        }
        if (d.status != 1)
        {
            throw fail("交付单当前状态不能修改发货凭证");
        }
        d.shippingOrderNo = no;
        d.shippingOrderPic = pic;
        return "上传成功";
    }

    private Object deliverParts(Req r)
    {
        PartsBody b = r.body(PartsBody.class);
        SupplyOrder o = ownSupplyOrder(r, b.supplyOrderId);
        if (o.type != 0)
        {
            throw fail("该订单不是配件订单");
        }
        if (o.status != 1 && o.status != 4)
        {
            throw fail(o.status == 0 ? "请先确认接单" : o.status == 3 ? "订单已取消，不能发货" : "订单已完成，不能发货");
        }
        if (b.productList == null || b.productList.isEmpty())
        {
            throw fail("请选择要发货的产品");
        }
        int[] sent = issued(o.productInfoList, d -> d.status >= 1 && d.status <= 2 && d.supplyOrderId.equals(o.id));
        List<Line> lines = new ArrayList<>();
        for (Line in : b.productList)
        {
            int i = indexOf(o.productInfoList, in);
            if (i < 0)
            {
                throw fail("订单中没有该产品：" + in.productId + " " + in.colour + "/" + in.yards);
            }
            sent[i] += in.piece;
            if (in.piece < 1 || sent[i] > o.productInfoList.get(i).piece)
            {
                throw fail("发货数量超出未发数量：" + s.product(in.productId).productName + " " + in.colour + "/" + in.yards);
            }
            Line l = Store.GSON.fromJson(Store.GSON.toJson(o.productInfoList.get(i)), Line.class);
            l.piece = in.piece;
            lines.add(l);
        }
        DeliverOrder d = new DeliverOrder();
        d.id = newId("PJ", s.deliverOrders.size(), id -> s.deliverOrder(id) != null);
        d.supplyOrderId = o.id;
        d.status = 1;
        d.createTime = now();
        d.shippingTime = LocalDate.now().toString();
        d.receiverName = blank(b.receiverName) ? o.receiverName : b.receiverName;
        d.receiverPhone = blank(b.receiverPhone) ? o.receiverPhone : b.receiverPhone;
        d.receiverAddress = blank(b.receiverAddress) ? o.receiverAddress : b.receiverAddress;
        d.shippingOrderNo = b.shippingOrderNo;
        d.shippingOrderPic = b.shippingOrderPic;
        d.productList = lines;
        s.deliverOrders.add(d);
        return d.id;
    }

    private Object receiveParts(Req r)
    {
        DeliverOrder d = ownDeliverOrder(r, r.id, 0, true);
        SupplyOrder o = s.supplyOrder(d.supplyOrderId);
        if (d.status != 1)
        {
            throw fail(d.status == 2 ? "该交付单已收货" : "交付单当前状态不能收货");
        }
        for (Line l : d.productList)
        {
            Sole sole = need(s.sole(s.product(l.productId).soleId), "产品没有大底信息：" + l.productId);
            StockItem st = s.stock(o.receiverSupplierId, sole.soleId);
            if (st == null)
            {
                st = new StockItem();
                st.id = newId("KC", s.stocks.size(), id -> Store.find(s.stocks, x -> x.id.equals(id)) != null);
                st.supplierId = o.receiverSupplierId;
                st.productId = sole.soleId;
                st.type = 2;
                s.stocks.add(st);
            }
            Sku sku = sku(st, sole.colour, l.yards, l.specifications);
            sku.piece += l.piece;
            record(st, sku, l.piece, 0);
        }
        d.status = 2;
        completeIfDone(o);
        return "收货成功";
    }

    private Object exportDeliverOrder(Req r, int type)
    {
        DeliverOrder d = ownDeliverOrder(r, r.id, type, true);
        return csv(d.id, type == 1 ? "成品交付单" : "配件交付单", d.productList);
    }

    // ---------------------------------------------------------------- products and messages

    private Object productPage(Req r)
    {
        String name = r.str("productName");
        Integer type = r.integer("type");
        List<Product> list = s.products.stream()
                .filter(p -> (type == null || p.type == type) && contains(p.productName, name))
                .collect(Collectors.toList());
        return page(r, list, p -> map("productId", p.productId, "picUrl", p.picUrl, "productName", p.productName,
                "yardsList", p.yardsList, "colourList", p.colourList, "specifications", p.specifications,
                "unitPrice", p.unitPrice, "type", p.type));
    }

    private Object messagePage(Req r)
    {
        List<JsonObject> list = s.messages.stream()
                .filter(m -> forRole(m, r.user.role))
                .filter(m -> r.user.supplierId == null || !m.has("supplierId")
                        || r.user.supplierId.equals(m.get("supplierId").getAsString()))
                .sorted(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed())
                .collect(Collectors.toList());
        return page(r, list, m ->
        {
            JsonObject copy = m.deepCopy();
            copy.remove("roles");
            return copy;
        });
    }

    private static boolean forRole(JsonObject message, int role)
    {
        if (!message.has("roles"))
        {
            return true;
        }
        for (JsonElement e : message.getAsJsonArray("roles"))
        {
            if (e.getAsInt() == role)
            {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- stock

    private StockItem ownStock(Req r)
    {
        String supplierId = factory(r.user) ? r.user.supplierId : r.str("supplierId");
        String productId = r.str("productId");
        return need(supplierId == null || productId == null ? null : s.stock(supplierId, productId), "库存不存在");
    }

    /**
     * Name and picture of the goods in stock: the product, or the sole for parts stock.
     */
    private String[] goods(StockItem st)
    {
        if (st.type == 2)
        {
            Sole sole = s.sole(st.productId);
            return new String[]{sole.soleName, sole.picUrl};
        }
        Product p = s.product(st.productId);
        return new String[]{p.productName, p.picUrl};
    }

    private Object stockPage(Req r)
    {
        String supplierId = factory(r.user) ? r.user.supplierId : r.str("supplierId");
        String supplierName = r.str("supplierName");
        String name = r.str("productName");
        Integer type = r.integer("type");
        List<StockItem> list = s.stocks.stream()
                .filter(st -> (type == null || st.type == type) && (blank(supplierId) || st.supplierId.equals(supplierId)))
                .filter(st -> contains(s.supplier(st.supplierId).name, supplierName) && contains(goods(st)[0], name))
                .sorted(Comparator.comparing((StockItem st) -> Objects.toString(st.modifyTime, "")).reversed())
                .collect(Collectors.toList());
        return page(r, list, st -> map("id", st.id, "productId", st.productId, "productName", goods(st)[0],
                "supplierId", st.supplierId, "supplierName", s.supplier(st.supplierId).name, "modifyTime", st.modifyTime,
                "picUrl", goods(st)[1], "type", st.type, "totalPiece", st.skus.stream().mapToInt(k -> k.piece).sum(),
                "totalPair", st.skus.stream().mapToInt(k -> k.piece * k.specifications).sum()));
    }

    private Object stockDetail(StockItem st)
    {
        Product p = st.type == 2 ? null : s.product(st.productId);
        Sole sole = s.sole(p == null ? st.productId : p.soleId);
        return map("productId", st.productId, "picUrl", goods(st)[1], "productName", goods(st)[0],
                "supplierId", st.supplierId, "supplierName", s.supplier(st.supplierId).name, "type", st.type,
                "totalPiece", st.skus.stream().mapToInt(k -> k.piece).sum(),
                "totalPair", st.skus.stream().mapToInt(k -> k.piece * k.specifications).sum(),
                "soleId", sole == null ? null : sole.soleId, "soleName", sole == null ? null : sole.soleName,
                "soleColour", sole == null ? null : sole.colour,
                "skuStockInfo", st.skus.stream().map(k -> map("id", k.id, "yards", k.yards, "colour", k.colour,
                        "piece", k.piece, "pair", k.piece * k.specifications, "specifications", k.specifications))
                        .collect(Collectors.toList()));
    }

    private Object stockRecords(Req r)
    {
        StockItem st = ownStock(r);
        List<StockRecord> list = new ArrayList<>(st.records);
        list.sort(Comparator.comparing((StockRecord x) -> x.modifyTime).reversed());
        Map<String, Object> bean = page(r, list, x -> map("modifyTime", x.modifyTime, "yards", x.yards, "colour", x.colour,
                "piece", x.piece, "specifications", x.specifications, "pair", x.piece * x.specifications, "type", x.type));
        bean.putAll(map("picUrl", goods(st)[1], "productId", st.productId, "productName", goods(st)[0],
                "supplierName", s.supplier(st.supplierId).name, "supplierId", st.supplierId));
        return bean;
    }

    private Object storageShow(Req r)
    {
        StockItem st = ownStock(r);
        if (st.type == 2)
        {
            throw fail("配件库存不能手动入库");
        }
        Product p = s.product(st.productId);
        for (String colour : p.colourList)
        {
            for (String yards : p.yardsList)
            {
                sku(st, colour, yards, p.specifications);
            }
        }
        return stockDetail(st);
    }

    private Object storageProduct(Req r)
    {
        if (!factory(r.user))
        {
            throw fail("只有工厂可以入库");
        }
        StorageBody b = r.body(StorageBody.class);
        if (b.storageList == null || b.storageList.isEmpty())
        {
            throw fail("请输入入库数量");
        }
        List<StockItem> items = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
        for (Sku in : b.storageList)
        {
            Sku sku = null;
            for (StockItem st : s.stocks)
            {
                Sku k = st.supplierId.equals(r.user.supplierId) && st.type != 2
                        ? Store.find(st.skus, x -> x.id.equals(in.id)) : null;
                if (k != null)
                {
                    sku = k;
                    items.add(st);
                }
            }
            if (sku == null)
            {
                throw fail("库存规格不存在：" + in.id);
            }
            if (in.piece < 1)
            {
                throw fail("入库数量必须大于0");
            }
            skus.add(sku);
        }
        for (int i = 0; i < skus.size(); i++)
        {
            skus.get(i).piece += b.storageList.get(i).piece;
            record(items.get(i), skus.get(i), b.storageList.get(i).piece, 0);
        }
        return "入库成功";
    }

    private Sku sku(StockItem st, String colour, String yards, int specifications)
    {
        Sku sku = Store.find(st.skus, k -> k.colour.equals(colour) && k.yards.equals(yards) && k.specifications == specifications);
        if (sku == null)
        {
            sku = new Sku();
            sku.id = newId(st.id + "-", st.skus.size(), id -> Store.find(st.skus, k -> k.id.equals(id)) != null);
            sku.colour = colour;
            sku.yards = yards;
            sku.specifications = specifications;
            st.skus.add(sku);
        }
        return sku;
    }

    /**
     * Notes a stock change (type 0 in, 1 out).
     */
    private void record(StockItem st, Sku sku, int piece, int type)
    {
        StockRecord x = new StockRecord();
        x.modifyTime = now();
        x.colour = sku.colour;
        x.yards = sku.yards;
        x.piece = piece;
        x.specifications = sku.specifications;
        x.type = type;
        st.records.add(x);
        st.modifyTime = x.modifyTime;
    }

    // ---------------------------------------------------------------- lines, totals, paging

    private static int indexOf(List<Line> lines, Line l)
    {
        for (int i = 0; i < lines.size(); i++)
        {
            Line x = lines.get(i);
            if (x.productId.equals(l.productId) && x.colour.equals(l.colour) && x.yards.equals(l.yards))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pieces delivered per line by the matching deliver orders.
     */
    private int[] issued(List<Line> lines, Predicate<DeliverOrder> which)
    {
        int[] n = new int[lines.size()];
        for (DeliverOrder d : s.deliverOrders)
        {
            if (which.test(d))
            {
                for (Line l : d.productList)
                {
                    int i = indexOf(lines, l);
                    if (i >= 0)
                    {
                        n[i] += l.piece;
                    }
                }
            }
        }
        return n;
    }

    private Object progress(List<Line> lines, int[] issued)
    {
        List<Object> delivered = new ArrayList<>();
        List<Object> undelivered = new ArrayList<>();
        int issuedPiece = 0;
        int issuedPair = 0;
        for (int i = 0; i < lines.size(); i++)
        {
            Line l = lines.get(i);
            int done = Math.min(issued[i], l.piece);
            Map<String, Object> bean = line(l);
            bean.putAll(map("issuedPiece", done, "issuedPair", done * l.specifications,
                    "pieceYet", l.piece - done, "pairYet", (l.piece - done) * l.specifications));
            if (done > 0)
            {
                delivered.add(bean);
            }
            if (done < l.piece)
            {
                undelivered.add(bean);
            }
            issuedPiece += done;
            issuedPair += done * l.specifications;
        }
        return map("totalPiece", pieces(lines), "totalPair", pairs(lines), "totalIssuedPiece", issuedPiece,
                "totalIssuedPair", issuedPair, "totalPieceYet", pieces(lines) - issuedPiece,
                "totalPairYet", pairs(lines) - issuedPair, "deliveredInfo", delivered, "undeliveredInfo", undelivered);
    }

    private Map<String, Object> line(Line l)
    {
        Product p = s.product(l.productId);
        Sole sole = s.sole(p.soleId);
        int pair = l.piece * l.specifications;
        Map<String, Object> bean = map("productId", l.productId, "picUrl", p.picUrl, "productName", p.productName,
                "yards", l.yards, "colour", l.colour, "piece", l.piece, "pair", pair, "specifications", l.specifications,
                "unitPrice", l.unitPrice, "sumPrice", money(price(l.unitPrice).multiply(BigDecimal.valueOf(pair))),
                "cost", l.cost, "totalCost", money(price(l.cost).multiply(BigDecimal.valueOf(pair))));
        if (sole != null)
        {
            bean.put("soleInfo", map("soleId", sole.soleId, "soleName", sole.soleName, "colour", sole.colour,
                    "yards", l.yards, "pair", pair));
        }
        return bean;
    }

    private List<Object> lines(List<Line> lines)
    {
        return lines.stream().map(this::line).collect(Collectors.toList());
    }

    private static int pieces(List<Line> lines)
    {
        return lines.stream().mapToInt(l -> l.piece).sum();
    }

    private static int pairs(List<Line> lines)
    {
        return lines.stream().mapToInt(l -> l.piece * l.specifications).sum();
    }

    private static String money(List<Line> lines, boolean cost)
    {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines)
        {
            sum = sum.add(price(cost ? l.cost : l.unitPrice).multiply(BigDecimal.valueOf((long) l.piece * l.specifications)));
        }
        return money(sum);
    }

    private static BigDecimal price(String text)
    {
        return blank(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static String money(BigDecimal value)
    {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private int productNum(List<Line> lines)
    {
        return (int) lines.stream().map(l -> l.productId).distinct().count();
    }

    private List<String> pictures(List<Line> lines)
    {
        Set<String> pics = new LinkedHashSet<>();
        lines.forEach(l -> pics.add(s.product(l.productId).picUrl));
        return new ArrayList<>(pics);
    }

    private Download csv(String id, String title, List<Line> lines)
    {
        StringBuilder text = new StringBuilder("\uFEFF").append(title).append(',').append(id).append("\r\n")
                .append("产品编号,产品名称,颜色,码数,件数,每件双数,双数,大底编号,大底名称,大底颜色\r\n");
        for (Line l : lines)
        {
            Product p = s.product(l.productId);
            Sole sole = s.sole(p.soleId);
            text.append(String.join(",", l.productId, quote(p.productName), quote(l.colour), quote(l.yards),
                    String.valueOf(l.piece), String.valueOf(l.specifications), String.valueOf(l.piece * l.specifications),
                    sole == null ? "" : sole.soleId, sole == null ? "" : quote(sole.soleName),
                    sole == null ? "" : quote(sole.colour))).append("\r\n");
        }
        return new Download(id + ".csv", text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String v)
    {
        return v.contains(",") || v.contains("\"") ? "\"" + v.replace("\"", "\"\"") + "\"" : v;
    }

    private static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> bean)
    {
        int current = Math.max(1, r.integer("current", 1));
        int size = Math.max(1, Math.min(100, r.integer("size", 20)));
        List<Object> records = slice(r, all).stream().map(bean).collect(Collectors.toList());
        return map("records", records, "total", all.size(), "size", size, "current", current,
                "pages", (all.size() + size - 1) / size);
    }

    /** The page "current" (from 1) of "size" rows (20 when not given) of a list. */
    private static <T> List<T> slice(Req r, List<T> all)
    {
        int current = Math.max(1, r.integer("current", 1));
        int size = Math.max(1, Math.min(100, r.integer("size", 20)));
        int from = (int) Math.min(all.size(), (long) (current - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> map(Object... keyValues)
    {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
        {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static Fail fail(String msg)
    {
        return new Fail(500, msg);
    }

    static <T> T need(T value, String msg)
    {
        if (value == null)
        {
            throw fail(msg);
        }
        return value;
    }

    static boolean blank(String v)
    {
        return v == null || v.trim().isEmpty();
    }

    static boolean contains(String value, String part)
    {
        return blank(part) || (value != null && value.contains(part.trim()));
    }

    static String now()
    {
        return LocalDateTime.now().format(TIME);
    }

    private static String newId(String prefix, int size, Predicate<String> taken)
    {
        String id;
        int n = size + 1;
        do
        {
            id = String.format("%s%03d", prefix, n++);
        } while (taken.test(id));
        return id;
    }
}
