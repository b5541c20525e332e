#!/usr/bin/env python3
"""Stand-in WebDriver server, not a browser, a device or the real services it plays:
  - geckodriver and Edge's driver: Selenium, WebDriverManager's cache and the
    grid start it as those drivers with --port=N (their other arguments are ignored);
  - the Appium server with its Android device: --port=4723 --base=/wd/hub;
  - the BrowserStack hub: --port=443 --base=/wd/hub --cert=PEM --key=PEM --auth=USER:KEY, where
    a request without Basic auth for USER:KEY gets 401.
It speaks the W3C endpoints Selenium 3 uses and keeps each session's state: the capabilities
asked for, the URL, timeouts, window, scripts run, and the status and reason set through the
"browserstack_executor" script. GET <base>/sessions lists them, GET /status answers 200 and
GET /shutdown ends the server. Nothing is rendered: a screenshot is a blank PNG."""
import base64, json, ssl, struct, sys, threading, uuid, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ARGS = dict(a[2:].split("=", 1) for a in sys.argv[1:] if a.startswith("--") and "=" in a)
BASE = ARGS.get("base", "").rstrip("/")
AUTH = "Basic " + base64.b64encode(ARGS["auth"].encode()).decode() if "auth" in ARGS else None
EXECUTOR = "browserstack_executor:"


def blank_png(width=8, height=8):
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data)))
    rows = b"".join(b"\x00" + b"\xff\xff\xff" * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


SCREENSHOT = base64.b64encode(blank_png()).decode()
sessions = {}


def error(name, message):
    return {"error": name, "message": message, "stacktrace": ""}


class Driver(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def answer(self, code, value, *headers):
        data = json.dumps({"value": value}).encode()
        self.send_response(code)
        for name, text in headers:
            self.send_header(name, text)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def dispatch(self, method):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path = self.path.split("?")[0]
        if AUTH and self.headers.get("Authorization") != AUTH:
            return self.answer(401, error("unauthorized", "wrong or no credentials"),
                               ("WWW-Authenticate", 'Basic realm="hub"'))
        if path == "/status":
            return self.answer(200, {"ready": True, "message": "stand-in WebDriver server"})
        if path == "/shutdown":
            self.answer(200, None)
            return threading.Thread(target=self.server.shutdown).start()
        if not path.startswith(BASE + "/"):
            return self.answer(404, error("unknown command", path))
        parts = path[len(BASE) + 1:].strip("/").split("/")
        payload = json.loads(body) if body.strip() else {}
        if parts == ["sessions"]:
            return self.answer(200, sessions)
        if parts == ["session"] and method == "POST":
            return self.new_session(payload)
        if parts[0] != "session" or len(parts) < 2 or parts[1] not in sessions:
            return self.answer(404, error("invalid session id", path))
        session, command = sessions[parts[1]], "/".join(parts[2:])
        if method == "DELETE" and not command:
            session["ended"] = True
        elif command == "url" and method == "POST":
            session["url"] = payload.get("url")
        elif command == "url":
            return self.answer(200, session["url"])
        elif command == "timeouts":
            session["timeouts"].update(payload)
        elif command.startswith("window") and method == "POST":
            session["window"] = dict(session["window"], **payload, state=command.partition("/")[2] or "normal")
            return self.answer(200, session["window"])
        elif command == "screenshot":
            return self.answer(200, SCREENSHOT)
        elif command.startswith("execute"):
            script = payload.get("script", "")
            session["scripts"].append(script)
            if script.startswith(EXECUTOR):
                executor = json.loads(script[len(EXECUTOR):])
                if executor.get("action") == "setSessionStatus":
                    session.update(executor.get("arguments", {}))
        self.answer(200, None)

    def new_session(self, payload):
        asked = dict(payload.get("desiredCapabilities", {}))
        w3c = payload.get("capabilities", {})
        asked.update(w3c.get("alwaysMatch", {}))
        asked.update((w3c.get("firstMatch") or [{}])[0])
        session_id = uuid.uuid4().hex
        sessions[session_id] = {"capabilities": asked, "url": "about:blank", "timeouts": {}, "scripts": [],
                                "window": {"x": 0, "y": 0, "width": 1280, "height": 800}, "ended": False}
        self.answer(200, {"sessionId": session_id, "capabilities": asked})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(ARGS.get("port", 4444))), Driver)
    if "cert" in ARGS:
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(ARGS["cert"], ARGS["key"])
        server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
