/*
 * Runs an HTTP server on a loopback address with a four-thread pool and routes every path through
 * one handler. Paths under /files/ return stored bytes; names starting with "seed-" that have no
 * stored bytes get a generated one-colour PNG, and any other missing name gets a 404. Every other
 * request is turned into a Backend.Req from its query and its JSON, form or multipart body, then
 * passed to the backend together with the "token" header. The reply is always HTTP 200: either a
 * CSV attachment or an ApiResult JSON body, whose code carries the success code, the Fail code, or
 * 500 for any other runtime error.
 */
package com.ixralix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lwkandroid.lib.core.net.bean.ApiResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which can't be had: serves every /app/... endpoint the app
 * calls (plus feedback and factory info) on the JDK's HTTP server, answering in the app's ApiResult
 * envelope, working on the seed data (seed.json) that it keeps in memory.
 * Run: java com.ixralix.stub.server.StubServer [port, default 8080] [seed file]  (listens on 127.0.0.1)
 */
public final class StubServer
{
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String baseUrl;
    private final Store store;
    private final Backend backend;

    private StubServer(InetSocketAddress address, Path seed) throws IOException
    {
        http = HttpServer.create(address, 0);
        String host = address.getAddress().getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        store = Store.load(seed, baseUrl);
        backend = new Backend(store, baseUrl);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Starts the server on a loopback host; port 0 takes a free port. The seed comes from the class path.
     */
    public static StubServer start(String host, int port) throws IOException
    {
        return start(host, port, null);
    }

    public static StubServer start(String host, int port, Path seed) throws IOException
    {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress())
        {
            throw new IllegalArgumentException("loopback addresses only: " + host);
        }
        return new StubServer(new InetSocketAddress(address, port), seed);
    }

    public int getPort()
    {
        return http.getAddress().getPort();
    }

    public String baseUrl()
    {
        return baseUrl;
    }

    /**
     * The data the server holds, for tests (read-only copies).
     */
    public Store store()
    {
        return store;
    }

    public void stop()
    {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer server = start("127.0.0.1", port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException
    {
        try
        {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/"))
            {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            ApiResult<Object> result;
            try
            {
                Object data = backend.call(path, read(ex), ex.getRequestHeaders().getFirst("token"));
                if (data instanceof Backend.Download)
                {
                    Backend.Download d = (Backend.Download) data;
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + d.name + "\"");
                    send(ex, 200, "text/csv; charset=utf-8", d.bytes);
                    return;
                }
                result = new ApiResult<>(ApiResult.CODE_SUCCESS, "success", data);
            } catch (Backend.Fail f)
            {
                result = new ApiResult<>(f.code, f.getMessage(), null);
            } catch (RuntimeException e)
            {
                e.printStackTrace();
                result = new ApiResult<>(500, "服务器内部错误", null);
            }
            send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } finally
        {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException
    {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0)
        {
            try (OutputStream out = ex.getResponseBody())
            {
                out.write(bytes);
            }
        }
    }

    /**
     * Uploaded files as stored; seed pictures ("seed-*") are a plain one-colour square.
     */
    private void serveFile(HttpExchange ex, String name) throws IOException
    {
        byte[] bytes;
        synchronized (store)
        {
            bytes = store.files.get(name);
        }
        if (bytes == null && name.startsWith("seed-"))
        {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 96; y++)
            {
                for (int x = 0; x < 96; x++)
                {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        if (bytes == null)
        {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type != null ? type : "application/octet-stream", bytes);
    }

    /**
     * Parameters from the query, and from a JSON object, form or multipart body; files from multipart.
     */
    private static Backend.Req read(HttpExchange ex) throws IOException
    {
        Backend.Req r = new Backend.Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        Matcher boundary = BOUNDARY.matcher(type);
        if (lower.startsWith("multipart/") && boundary.find())
        {
            multipart(r, body, boundary.group(1));
        } else if (lower.contains("x-www-form-urlencoded"))
        {
            form(r, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0)
        {
            JsonElement json;
            try
            {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e)
            {
                throw new Backend.Fail(500, "请求数据格式错误");
            }
            if (json.isJsonObject())
            {
                json.getAsJsonObject().entrySet().forEach(e -> r.json.add(e.getKey(), e.getValue()));
            }
        }
        return r;
    }

    private static void form(Backend.Req r, String text)
    {
        if (text == null || text.isEmpty())
        {
            return;
        }
        for (String pair : text.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.json.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Backend.Req r, byte[] body, String boundary)
    {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length()))
        {
            int start = text.indexOf("\r\n", pos) + 2;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd + 4);
            if (next < 0)
            {
                break;
            }
            String head = text.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null)
            {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null)
            {
                r.json.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String head, String key)
    {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
