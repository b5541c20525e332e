#!/usr/bin/env bash
# Prepares and starts on this machine every host and stand-in the tests reach (README, "Stand-ins"):
# the application under test (stubs/app.py), an X display :99 with a window manager, WebDriverManager's
# offline cache, the Selenium grid (stubs/grid), the Appium server and the BrowserStack hub (both
# stubs/webdriver.py). stubs/stop.sh stops them. What it makes goes to stubs/run/ and .mvn/maven.config.
set -euo pipefail
cd "$(dirname "$0")/.."
run=$PWD/stubs/run
stub=$PWD/stubs/webdriver.py
mkdir -p $run
start() { local name=$1; shift; "$@" > $run/$name.log 2>&1 & echo $! >> $run/pids; }

# WebDriverManager resolves a driver from its cache, offline, when its version is given: Debian's
# chromedriver, and the stand-in as geckodriver and Edge's driver.
chrome=$(chromedriver --version | cut -d' ' -f2)
cache=~/.cache/selenium
link() { mkdir -p "$(dirname "$cache/$2")"; ln -sf "$1" "$cache/$2"; }
link "$(command -v chromedriver)" chromedriver/linux64/$chrome/chromedriver
for driver in geckodriver/linux64/0.1/geckodriver msedgedriver/linux64/0.1/msedgedriver; do
	link $stub $driver
done
mkdir -p .mvn
printf -- '-Dwdm.%s\n' chromeDriverVersion=$chrome geckoDriverVersion=0.1 edgeDriverVersion=0.1 > .mvn/maven.config

# The BrowserStack hub's name points here (jdk.net.hosts.file) and its self-signed certificate is
# trusted (javax.net.ssl.trustStore): the pom's browserstack run passes both to its JVM.
hub=hub-cloud.browserstack.com
echo "127.0.0.1 localhost $hub" > $run/hosts
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=$hub" -addext "subjectAltName=DNS:$hub" \
	-keyout $run/hub-key.pem -out $run/hub-cert.pem 2> /dev/null
rm -f $run/truststore.jks
keytool -importcert -noprompt -alias hub -file $run/hub-cert.pem -keystore $run/truststore.jks -storetype JKS \
	-storepass changeit > /dev/null 2>&1
entry() { sed -n "s|.*<entry key=\"$1\">\(.*\)</entry>.*|\1|p" src/main/resources/configfile/browserstack.xml; }

(cd stubs/grid && mvn -q -B dependency:build-classpath -Dmdep.outputFile=$run/grid.classpath > $run/grid-classpath.log)

start app python3 stubs/app.py --port=8080
start xvfb Xvfb :99 -screen 0 1920x1080x24
start grid env DISPLAY=:99 java -cp "$(cat $run/grid.classpath)" -Dwebdriver.chrome.driver="$(command -v chromedriver)" \
	-Dwebdriver.gecko.driver=$stub -Dwebdriver.edge.driver=$stub org.openqa.grid.selenium.GridLauncherV3 -port 4444
start appium python3 $stub --port=4723 --base=/wd/hub
start hub python3 $stub --port=443 --base=/wd/hub --cert=$run/hub-cert.pem --key=$run/hub-key.pem \
	--auth="$(entry username):$(entry key)"
until [ -e /tmp/.X11-unix/X99 ]; do sleep 0.2; done
start openbox env DISPLAY=:99 openbox

for url in http://localhost:8080/qa/ http://localhost:4444/wd/hub/status http://127.0.0.1:4723/status \
		"https://$(entry username):$(entry key)@127.0.0.1/status"; do
	for try in $(seq 60); do curl -sfk -o /dev/null "$url" && continue 2; sleep 1; done
	echo "stubs/start.sh: $url does not answer" >&2; exit 1
done
