#!/usr/bin/env python3
"""Stand-in for the application under test, not the real application. It serves the test pages
of stubs/pages under /qa/ and /dev/ (one prefix for each environment of configurations/) and a
small REST API under /qa/api and /dev/api:
  POST api/oauth/token  grant_type=password, username and password (query or form fields), with
                        the client's Basic Authorization header: {"access_token": ...} or 401
  GET  api/users        answers only "Authorization: Bearer <a token it gave>"
  POST api/echo         same rule; answers the posted JSON object with an "id" added
Usage: app.py [--port=8080]"""
import base64, itertools, json, os, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

CLIENT = "Basic " + base64.b64encode(b"automation-client:client-secret").decode()
USERS = {"tester": "tester-password"}
PAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "pages")
tokens, ids = set(), itertools.count(1)


class App(BaseHTTPRequestHandler):

    def send(self, code, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def route(self):
        """The path after the environment prefix (None for an unknown one) and the query."""
        url = urlsplit(self.path)
        env, _, rest = url.path.lstrip("/").partition("/")
        return (rest if env in ("qa", "dev") else None), parse_qs(url.query)

    def bearer(self):
        auth = self.headers.get("Authorization", "")
        return auth.startswith("Bearer ") and auth[7:] in tokens

    def do_GET(self):
        path, _ = self.route()
        if path == "api/users":
            if not self.bearer():
                return self.send(401, {"error": "invalid_token"})
            return self.send(200, [{"id": 1, "username": "tester"}])
        page = os.path.join(PAGES, os.path.basename(path or "") or "index.html")
        if path is None or not os.path.isfile(page):
            return self.send(404, {"error": "not found"})
        with open(page, "rb") as f:
            self.send(200, f.read(), "text/html; charset=utf-8")

    def do_POST(self):
        path, fields = self.route()
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if path == "api/oauth/token":
            fields.update(parse_qs(body.decode()))
            field = lambda name: fields.get(name, [""])[0]
            if self.headers.get("Authorization") != CLIENT:
                return self.send(401, {"error": "invalid_client"})
            if field("grant_type") != "password" or USERS.get(field("username")) != field("password"):
                return self.send(401, {"error": "invalid_grant"})
            token = secrets.token_hex(16)
            tokens.add(token)
            return self.send(200, {"access_token": token, "token_type": "bearer"})
        if path == "api/echo":
            if not self.bearer():
                return self.send(401, {"error": "invalid_token"})
            try:
                received = json.loads(body)
            except ValueError:
                return self.send(400, {"error": "body is not JSON"})
            return self.send(201, dict(received, id=next(ids)))
        self.send(404, {"error": "not found"})


if __name__ == "__main__":
    port = next((int(a.split("=", 1)[1]) for a in sys.argv[1:] if a.startswith("--port=")), 8080)
    ThreadingHTTPServer(("127.0.0.1", port), App).serve_forever()
