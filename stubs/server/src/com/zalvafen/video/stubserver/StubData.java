package com.zalvafen.video.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * The server's data directory: the system property "stubserver.data", else "stubs/server/data"
 * under the working directory. It holds the catalogue and account files (*.json) and, under
 * oms/, the static files of the content system. In the files the text "{{base}}" stands for the
 * server's address as the client reached it, so image and file URLs point back at this server.
 */
final class StubData {

	static final String BASE = "{{base}}";

	final Path dir;

	StubData() {
		this.dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath().normalize();
	}

	/** A JSON file of the data directory, by its name (e.g. "users.json"). */
	JsonElement json(String name) {
		try {
			return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException("stub data " + dir.resolve(name), e);
		}
	}

	/**
	 * The text of the OMS file at path (as the app asks for it, e.g. "/clt4/.../index.json"), with
	 * {{base}} replaced by base and {{today}} / {{tomorrow}} by the date (yyyy-MM-dd), so that live
	 * schedules fall on the day they are asked for; null when there is no such file.
	 */
	String oms(String path, String base) throws IOException {
		Path root = dir.resolve("oms");
		Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			return null;
		}
		return Files.readString(file, StandardCharsets.UTF_8).replace(BASE, base)
				.replace("{{today}}", java.time.LocalDate.now().toString())
				.replace("{{tomorrow}}", java.time.LocalDate.now().plusDays(1).toString());
	}
}
