package com.zalvafen.video.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Placeholder images: a PNG of one solid colour for any name. A name ending in "_WxH" (e.g.
 * "c1001_320x180") gives that size, otherwise 320x180; the colour follows from the name, so the
 * same name always gives the same image.
 */
final class Placeholders {

	private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$");

	private final Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();

	byte[] png(String name) {
		return cache.computeIfAbsent(name, Placeholders::draw);
	}

	private static byte[] draw(String name) {
		int width = 320;
		int height = 180;
		Matcher m = SIZE.matcher(name);
		if (m.find()) {
			width = Math.max(1, Integer.parseInt(m.group(1)));
			height = Math.max(1, Integer.parseInt(m.group(2)));
		}
		float hue = (name.hashCode() & 0xffff) / 65536f;
		int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int[] row = new int[width];
		java.util.Arrays.fill(row, rgb);
		for (int y = 0; y < height; y++) {
			image.setRGB(0, y, width, 1, row, 0, width);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
