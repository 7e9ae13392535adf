// Plain stand-in for the 2D game engine's level loader: parses an XML asset with SAX.
package org.andengine.e.g;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b {
	private String base = "";
	private final HashMap<String, a> loaders = new HashMap<>();

	/** Sets the asset base path. */
	public void a(String path) {
		base = path;
	}

	/** Registers the loader of an element. */
	public void a(String element, a loader) {
		loaders.put(element, loader);
	}

	/** Parses an XML asset, calling the loader of each element. */
	public void a(AssetManager assets, String file) throws IOException {
		try (InputStream in = assets.open(base + file)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String name, Attributes attributes) {
					a loader = loaders.get(name);
					if (loader != null) {
						loader.a(name, attributes);
					}
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}
}
