# Stand-in for the app's online config server (the real one can't be reached here).
# Serves ./www over HTTPS on 127.0.0.1:443; GET /<path>.zip zips the folder www/<path> when no such file exists.
import io, os, ssl, zipfile, functools
from http.server import ThreadingHTTPServer, SimpleHTTPRequestHandler

HERE = os.path.dirname(os.path.abspath(__file__))
WWW = os.path.join(HERE, "www")

class Handler(SimpleHTTPRequestHandler):
    def do_GET(self):
        path = self.translate_path(self.path)
        folder = path[:-4]
        if path.endswith(".zip") and not os.path.exists(path) and os.path.isdir(folder):
            buf, top = io.BytesIO(), os.path.basename(folder)
            with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as zf:
                for root, dirs, files in os.walk(folder):
                    dirs.sort()
                    rel = os.path.relpath(root, folder)
                    zf.writestr(top + "/" + ("" if rel == "." else rel + "/"), b"")
                    for name in sorted(files):
                        full = os.path.join(root, name)
                        zf.write(full, os.path.join(top, os.path.relpath(full, folder)))
            data = buf.getvalue()
            self.send_response(200)
            self.send_header("Content-Type", "application/zip")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            return
        super().do_GET()

    def log_message(self, *args):
        pass

httpd = ThreadingHTTPServer(("127.0.0.1", 443), functools.partial(Handler, directory=WWW))
ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
ctx.load_cert_chain(os.path.join(HERE, "gen", "server.crt"), os.path.join(HERE, "gen", "server.key"))
httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True)
httpd.serve_forever()
