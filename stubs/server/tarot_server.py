#!/usr/bin/env python3
"""Stand-in for the app's servers (https://content.example, https://api.example and
https://tarot-apps.example, all under /wicca/), which cannot be had. Python 3 standard library only.

It does their work from the data files beside it (data/<lang>.json, data/config.txt) and answers in
the formats the app parses:
  getTarotContent.php  POST lang, app           URL-encoded JSON: maxmin, minTimeBetweenAds, adfreq,
                                                articles, wallpapers_categ, reverse, wallpapers
  getArticleById.php   POST id, lang            JSON array of the article, title and content URL-encoded
  getConfig.php        GET                      text "a,b" (a: show the notice, b: "false" turns ads on)
  getApps.php          POST lang, appid         JSON array of apps
  wallpaperLog.php     POST id                  counts a view of that wallpaper, answers the new count
  wallpaperViews.php   POST id                  the views counted for that wallpaper (for tests)
  failOnce.php         POST name, drop          the next answer of endpoint <name> leaves out the field
                                                <drop>, as a half-broken server would (for tests)
  getAIMessage.php     POST query, context, deviceid, lang, character
                                                URL-encoded "Succ&d:" + a reading made from the cards
                                                named in the query
  img/<kind>-<name>.png                         small solid-colour placeholder PNG, one colour per kind
Languages: es, en (any other falls back to en). Image URLs in the data are written "{base}/img/...";
{base} becomes this server's address as the client reached it (its Host header) + "/wicca".

Run: python3 stubs/server/tarot_server.py [--port 8089] [--bind 127.0.0.1]  (loopback addresses only)
Point the app at it with the Java system property tarot.server=http://127.0.0.1:8089 (see network.AiRequest).
"""
import argparse
import ipaddress
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote_plus, urlparse

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
LANGUAGES = ("es", "en")
CONTENT_KEYS = ("maxmin", "minTimeBetweenAds", "adfreq", "articles", "wallpapers_categ", "reverse", "wallpapers")
ARTICLE_LIST_KEYS = ("id", "img", "title", "views", "content", "voice")
ARTICLE_KEYS = ("id", "title", "content", "img", "music", "voice", "musicvol", "voicevol")

# One colour and size per kind of image.
IMAGE_KINDS = {
    "article": ((142, 68, 173), (64, 64)),
    "back": ((192, 57, 43), (60, 100)),
    "category": ((39, 174, 96), (64, 64)),
    "wallpaper": ((41, 128, 185), (90, 160)),
    "hd": ((22, 160, 133), (180, 320)),
    "app": ((243, 156, 18), (64, 64)),
}
OTHER_IMAGE = ((127, 140, 141), (64, 64))

state_lock = threading.Lock()
wallpaper_views = {}
failures = {}


def load_language(lang):
    if lang not in LANGUAGES:
        lang = "en"
    with open(os.path.join(DATA_DIR, lang + ".json"), encoding="utf-8") as f:
        return json.load(f)


def with_base(value, base):
    """Replaces {base} in every string of the data with this server's address."""
    if isinstance(value, str):
        return value.replace("{base}", base)
    if isinstance(value, list):
        return [with_base(v, base) for v in value]
    if isinstance(value, dict):
        return {k: with_base(v, base) for k, v in value.items()}
    return value


def png(rgb, size):
    width, height = size
    row = b"\x00" + bytes(rgb) * width
    raw = row * height

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9))
            + chunk(b"IEND", b""))


def cards_in(query):
    """The cards named in "Las cartas que han salido son: <t1>, <t2>, . " (any text before the colon)."""
    names = query.split(":", 1)[-1].split(",")
    return [n.strip().strip(".").strip() for n in names if n.strip().strip(".").strip()]


def reading(data, query):
    texts = data["reading"]
    cards = cards_in(query)
    lines = [texts["intro"]]
    for card in cards:
        meanings = texts["meanings"]
        lines.append(texts["card"].format(card=card, meaning=meanings[sum(card.encode("utf-8")) % len(meanings)]))
    lines.append(texts["outro"] if cards else texts["no_cards"])
    return "\n\n".join(lines)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def fields(self):
        url = urlparse(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = self.rfile.read(length).decode("utf-8")
            query.update(parse_qs(body, keep_blank_values=True))
        return url.path, {k: v[0] for k, v in query.items()}

    def answer(self, status, body, content_type="text/plain; charset=utf-8"):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def base(self):
        return "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]) + "/wicca"

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        path, params = self.fields()
        if not path.startswith("/wicca/"):
            return self.answer(404, "not found")
        name = path[len("/wicca/"):]
        with state_lock:
            drop = failures.pop(name, None)
        try:
            if name == "getTarotContent.php":
                data = with_base(load_language(params.get("lang", "")), self.base())
                content = {k: data[k] for k in CONTENT_KEYS}
                content["articles"] = [{k: a[k] for k in ARTICLE_LIST_KEYS} for a in data["articles"]]
                content.pop(drop, None)
                return self.answer(200, quote_plus(json.dumps(content, ensure_ascii=False)))
            if name == "getArticleById.php":
                data = with_base(load_language(params.get("lang", "")), self.base())
                found = []
                for a in data["articles"]:
                    if a["id"] == params.get("id"):
                        article = {k: a[k] for k in ARTICLE_KEYS}
                        article["title"] = quote_plus(a["title"])
                        article["content"] = quote_plus(a["content"])
                        article.pop(drop, None)
                        found.append(article)
                return self.answer(200, json.dumps(found, ensure_ascii=False), "application/json; charset=utf-8")
            if name == "getConfig.php":
                with open(os.path.join(DATA_DIR, "config.txt"), encoding="utf-8") as c:
                    return self.answer(200, c.read().strip())
            if name == "getApps.php":
                data = with_base(load_language(params.get("lang", "")), self.base())
                return self.answer(200, json.dumps(data["apps"], ensure_ascii=False), "application/json; charset=utf-8")
            if name == "wallpaperLog.php":
                if not params.get("id"):
                    return self.answer(400, "missing id")
                with state_lock:
                    wallpaper_views[params["id"]] = wallpaper_views.get(params["id"], 0) + 1
                    count = wallpaper_views[params["id"]]
                return self.answer(200, str(count))
            if name == "wallpaperViews.php":
                with state_lock:
                    return self.answer(200, str(wallpaper_views.get(params.get("id"), 0)))
            if name == "failOnce.php":
                with state_lock:
                    failures[params.get("name", "")] = params.get("drop", "")
                return self.answer(200, "ok")
            if name == "getAIMessage.php":
                data = load_language(params.get("lang", ""))
                return self.answer(200, quote_plus("Succ&d:" + reading(data, params.get("query", ""))))
            if name.startswith("img/") and name.endswith(".png"):
                kind = name[len("img/"):].split("-", 1)[0]
                rgb, size = IMAGE_KINDS.get(kind, OTHER_IMAGE)
                return self.answer(200, png(rgb, size), "image/png")
        except (KeyError, OSError, ValueError) as e:
            return self.answer(500, "server error: %s" % e)
        return self.answer(404, "not found")


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's servers.")
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--bind", default="127.0.0.1", help="a loopback address")
    args = parser.parse_args()
    if not ipaddress.ip_address(args.bind).is_loopback:
        parser.error("--bind must be a loopback address such as 127.0.0.1")
    server = ThreadingHTTPServer((args.bind, args.port), Handler)
    print("listening on http://%s:%d" % server.server_address[:2], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    sys.exit(main())
