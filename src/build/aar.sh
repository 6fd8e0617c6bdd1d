#!/bin/bash
# Explodes the AARs copied by maven-dependency-plugin into target/classes and runs Debian's aapt once over
# src/main/res plus every AAR's res, writing R for the app, every library and every R package the code imports.
# usage: aar.sh <project.basedir> <project.build.directory>
set -euo pipefail
shopt -s nullglob
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
EX=$T/aar-exploded
rm -rf "$EX" "$T/generated-sources/r"
mkdir -p "$EX" "$T/classes" "$T/generated-sources/r"
RES=(); PKGS=()
for aar in "$T"/aar/*.aar; do
  d=$EX/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# test-only AARs (androidx.test monitor ...): classes only, into target/test-classes
mkdir -p "$T/test-classes"
for aar in "$T"/aar-test/*.aar; do
  d=$EX/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$T/test-classes"; done
done
# the R packages that the project's code imports or uses unqualified
while read -r p; do [ -n "$p" ] && PKGS+=("$p"); done < "$B/src/build/r-packages.txt"
[ -d "$B/stubs/res" ] && RES+=(-S "$B/stubs/res")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/app.ap_"
