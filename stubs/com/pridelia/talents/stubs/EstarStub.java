// Stand-in for the Estar API (the loan system that approved loans are sent to): answers
// POST <base>/SubmitLoanEmployeeData with {"SubmitLoanEmployeeDataResult":{"errorCode":..,"messageResponse":..}}.
// It checks the employee data it is sent: "00" when each entry has a request number, an employee number (nip) and a
// 16-digit NIK; "02" when a NIK is missing or not 16 digits (Estar does not know the employee); "03" when a request
// number was already sent; "01" when the body holds no entry. Run: java EstarStub <port> [base path, default /estar].
package com.pridelia.talents.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EstarStub {

	private static final Pattern ENTRY = Pattern.compile("\\{[^{}]*\\}");
	private static final Set<String> SENT = Collections.synchronizedSet(new HashSet<>());

	public static HttpServer start(String host, int port, String basePath) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext(basePath + "/SubmitLoanEmployeeData", exchange -> {
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			String answer = "POST".equals(exchange.getRequestMethod()) ? submit(body) : result("01", "Method not allowed");
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	static String submit(String body) {
		int list = body.indexOf("submitLoanEmployeeData");
		Matcher m = ENTRY.matcher(list < 0 ? "" : body.substring(list));
		int count = 0;
		while (m.find()) {
			String entry = m.group();
			String noRequest = field(entry, "noRequest");
			String nik = field(entry, "nik");
			String nip = field(entry, "nip");
			count++;
			if (noRequest == null || nip == null) {
				return result("01", "Request number and employee number are required");
			}
			if (nik == null || !nik.matches("\\d{16}")) {
				return result("02", "Employee " + nip + " not found: NIK " + nik + " is not registered");
			}
			if (!SENT.add(noRequest)) {
				return result("03", "Request " + noRequest + " has already been submitted");
			}
		}
		return count == 0 ? result("01", "No employee data") : result("00", "Success");
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() && !m.group(1).isEmpty() ? m.group(1) : null;
	}

	private static String result(String code, String message) {
		return "{\"SubmitLoanEmployeeDataResult\":{\"errorCode\":\"" + code + "\",\"messageResponse\":\""
				+ message.replace("\"", "'") + "\"}}";
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("usage: EstarStub <port> [base path] (the port and path of external.api.estar.url)");
			return;
		}
		int port = Integer.parseInt(args[0]);
		start("127.0.0.1", port, args.length > 1 ? args[1] : "/estar");
		System.out.println("Estar stand-in on port " + port);
	}
}
