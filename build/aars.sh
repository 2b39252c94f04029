#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aars, puts their classes on the class path (main ones into target/classes, test ones
# into target/test-aar-classes) and runs Debian's aapt, which makes R (the app's and each AAR's
# package) and target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
T=$top/target
FW=/usr/share/android-framework-res/framework-res.apk
res=()
pkgs=()
unpack() { # $1 = folder of .aar files, $2 = folder their classes go to
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    [ "$1" != "$T/aars/main" ] && [ -e "$T/aars/main/$(basename "$a")" ] && continue
    d=$T/aar/$(basename "$a" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$a")
      # aapt v1 reads no <id name="x"/> in values: write it as an item
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
      touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-aar-classes"
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
